package unnamed;

import org.eclipse.ui.dialogs.PatternFilter;

class OwnerPatternFilter extends PatternFilter
{

   final MoveItemsDialog owner;

   OwnerPatternFilter(MoveItemsDialog moveitemsdialog)
   {
      super();
      owner = moveitemsdialog;
   }
}
