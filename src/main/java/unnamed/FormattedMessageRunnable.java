package unnamed;

class FormattedMessageRunnable implements Runnable
{
   private final ElementStateSink callback;

   final AbstractFolderView owner;

   FormattedMessageRunnable(AbstractFolderView owner2, ElementStateSink elementStateSink)
   {
      owner = owner2;
      callback = elementStateSink;
   }

   @Override
   public void run()
   {
      String label = "";
      UndoableOperation node = owner.getViewType();
      if (node != null)
      {
         if (owner.canEdit())
         {
            label = label + node.getLabel();
         }
      }

      String title = owner.getTitle();
      if (title != null)
      {
         callback.setText(String.format(title, label));
      }
   }
}
