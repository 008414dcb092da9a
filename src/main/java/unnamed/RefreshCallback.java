package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class RefreshCallback implements AnswerListener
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
