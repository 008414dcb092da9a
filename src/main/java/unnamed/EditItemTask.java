/*
 * Starts editing the single selected item through the navigator, then moves keyboard focus to the
 * item list. The static canEdit check decides whether anything happens at all.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.base.BaseController;

public class EditItemTask extends LoggingTask
{
   Navigator controller;
   SelectionState item;

   public EditItemTask(SelectionState ref, Contextual context)
   {
      controller = context.getContext();
      item = ref;
   }

   @Override
   protected void execute()
   {
      if (!canEdit(item))
      {
         return;
      }

      controller.beginEdit(item);
      BaseController.getInstance().focusItemList();
   }

   /**
    * The checks run in order, so a null state is rejected before getDataView is called. Editing is
    * refused when an edit is already in progress, when the view disallows editing, when there is
    * no single selection, or when that selection is a ContainerNode.
    */
   static boolean canEdit(SelectionState state)
   {
      if (state == null)
      {
         return false;
      }
      if (state.isEditing())
      {
         return false;
      }
      if (!state.getDataView().allowsEditing())
      {
         return false;
      }
      if (state.getSingleSelection() == null)
      {
         return false;
      }
      if (state.getSingleSelection() instanceof ContainerNode)
      {
         return false;
      }
      return true;
   }
}
