/*
 * Filters locations for an action: an item matches only when a selection state exists, has a
 * selection, and is not being edited, so a null state never matches.
 */
package unnamed;

class AccessibleItemFilter extends LocationFilter {

    final ActionBase context;

    AccessibleItemFilter( ActionBase context ) {
        this.context = context;
    }

    @Override
    public boolean matchesItem( SelectionState selectionState ) {
        if ( selectionState != null ) {
            if ( selectionState.getSelection() != null ) {
                if ( !selectionState.isEditing() ) {
                    return true;
                }
            }
        }
        return false;
    }
}
