package unnamed;

import com.fensalix.bfolders.eclipse.view.Element;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * Pattern filter for the move-items dialog's tree that matches a leaf by its element text. Every
 * element it sees is cast to Element.
 */
class OwnerPatternFilter extends PatternFilter
{

   final MoveItemsDialog owner;

   OwnerPatternFilter(MoveItemsDialog moveitemsdialog)
   {
      super();
      owner = moveitemsdialog;
   }

   @Override
   protected boolean isLeafMatch(Viewer viewer, Object element)
   {
      return wordMatches(((Element) element).getText());
   }
}
