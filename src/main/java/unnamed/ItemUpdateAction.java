package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.base.BaseController;

public class ItemUpdateAction extends LoggingTask
{
   Navigator controller;
   SelectionState item;

   public ItemUpdateAction(SelectionState ref, Contextual context)
   {
      controller = context.getContext();
      item = ref;
   }

   @Override
   protected void execute()
   {
      if (!canProcess(item))
      {
         return;
      }

      controller.beginEdit(item);
      BaseController.getInstance().flushViews();
   }

   static boolean canProcess(SelectionState state)
   {
      if (state == null)
      {
         return false;
      }
      if (state.isEditing())
      {
         return false;
      }
      if (!state.getDataView().isReadOnly())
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
