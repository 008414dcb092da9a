/*
 * Copies text from a read-mode view to the clipboard. If a StyledText control has highlighted
 * text, that text is copied. Otherwise the text comes from a ResolveQueryStep run inside a read
 * transaction. On Windows, line feeds become CR LF before copying, and a tooltip confirms the
 * copy. Any exception is passed to the controller's error reporter instead of propagating.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class CopyTextListener implements Listener
{
   final ReadModeRenderer owner;
   private final Control textControl;
   private final CompositeHolder viewState;

   CopyTextListener(ReadModeRenderer readModeRenderer, Control control, CompositeHolder compositeHolder)
   {
      owner = readModeRenderer;
      textControl = control;
      viewState = compositeHolder;
   }

   public void handleEvent(final Event event)
   {
      WorkbenchController.getInstance4().refreshDisplay();
      // The empty default sends non-StyledText controls, and StyledText controls with nothing
      // selected, to the query branch.
      String selection = "";
      if (textControl instanceof StyledText)
      {
         StyledText styledTextWidget = (StyledText) textControl;
         selection = styledTextWidget.getSelectionText();
      }

      try
      {
         String copy = null;

         if (selection.length() > 0)
         {
            copy = selection;
         }
         else
         {
            ResolveQueryStep readData = new ResolveQueryStep(this, viewState);
            TransactionRunner.runInReadTransaction(readData, false);
            copy = readData.result;
         }

         if (Application.IS_WIN32)
         {
            // For example, "a\nb" becomes "a\r\nb".
            copy = copy.replace("\n", "\r\n");
         }

         WorkbenchController.getInstance4().copyToClipboard(copy);
         UiUtils.showTooltip(textControl.getShell(), Messages.getMessage("readModeRenderer.copied"));
      }
      catch (Exception e)
      {
         WorkbenchController.getInstance4().reportError(e);
      }
   }
}
