/*
 * Answer callback that ignores the value it receives and reloads the owning handler's controller
 * view.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class DeleteDatabaseCallback implements AnswerListener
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
