/*
 * Highlights a control's background while the mouse is over it and restores the default background
 * on exit. Long-text fields keep their background untouched. Every enter and exit refreshes the
 * display, and hover does nothing.
 */
package unnamed;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.widgets.Control;

class HoverHighlightListener implements MouseTrackListener
{
   private final CompositeHolder viewState;
   final ReadModeRenderer owner;

   HoverHighlightListener(ReadModeRenderer owner, CompositeHolder compositeHolder)
   {
      this.owner = owner;
      viewState = compositeHolder;
   }

   public void mouseHover(MouseEvent event)
   {
   }

   public void mouseExit(MouseEvent event)
   {
      Control control = (Control) event.widget;
      // The field type is read from the holder at each event, so a later change to it affects the
      // next enter or exit.
      if (viewState.fieldType != FieldDataType.LONG_TEXT)
      {
         control.setBackground(Colors.getDefaultBackground());
      }

      WorkbenchController.getInstance4().refreshDisplay();
   }

   public void mouseEnter(MouseEvent event)
   {
      Control control = (Control) event.widget;
      if (viewState.fieldType != FieldDataType.LONG_TEXT)
      {
         control.setBackground(Colors.getHighlightBackground());
      }

      WorkbenchController.getInstance4().refreshDisplay();
   }
}
