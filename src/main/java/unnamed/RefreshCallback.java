package unnamed;

import com.fensalix.bfolders.base.Listener2;

class RefreshCallback implements Listener2
{
   final DeleteDatabaseHandler owner;

   RefreshCallback(DeleteDatabaseHandler observableView)
   {
      owner = observableView;
   }

   @Override
   public void accept(Object value)
   {
      owner.controller.reloadView();
   }
}
