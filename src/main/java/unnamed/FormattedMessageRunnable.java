/*
 * Fills the owner's title format with the current operation's label and sets the result on the
 * callback. The label stays empty when there is no operation or hasOperation is false, and nothing
 * is set when the title is null.
 */
package unnamed;

class FormattedMessageRunnable implements Runnable
{
   private final ElementStateSink callback;

   final AbstractUndoRedoHandler owner;

   FormattedMessageRunnable(AbstractUndoRedoHandler owner2, ElementStateSink elementStateSink)
   {
      owner = owner2;
      callback = elementStateSink;
   }

   @Override
   public void run()
   {
      String label = "";
      UndoableOperation node = owner.getOperation();
      if (node != null)
      {
         if (owner.hasOperation())
         {
            label = label + node.getLabel();
         }
      }

      String title = owner.getTitle();
      if (title != null)
      {
         // For example, a title of "Undo %s" and a label of "Rename" give "Undo Rename".
         callback.setText(String.format(title, label));
      }
   }
}
