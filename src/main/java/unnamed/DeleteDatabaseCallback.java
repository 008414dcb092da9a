package unnamed;

import com.fensalix.bfolders.base.Listener2;

class DeleteDatabaseCallback implements Listener2
{
   final DeleteDatabaseHandler owner;

   DeleteDatabaseCallback(DeleteDatabaseHandler handler)
   {
      owner = handler;
   }

   @Override
   public void accept(Object value)
   {
      owner.controller.reloadView();
   }
}
