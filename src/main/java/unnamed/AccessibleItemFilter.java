package unnamed;

class AccessibleItemFilter extends ItemFilter4 {

    final BaseDataSource context;

    AccessibleItemFilter( BaseDataSource context ) {
        this.context = context;
    }

    @Override
    public boolean matchesItem( SelectionState selectionState ) {
        if ( selectionState != null ) {
            if ( selectionState.getSelection() != null ) {
                if ( !selectionState.getExpanded() ) {
                    return true;
                }
            }
        }
        return false;
    }
}
