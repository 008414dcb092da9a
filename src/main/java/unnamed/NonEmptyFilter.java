/*
 * Matches only when the selection state is non-null, returns a non-null single selection, and is
 * not in editing mode.
 */
package unnamed;

class NonEmptyFilter extends LocationFilter {
    final TemplateAction owner;

    NonEmptyFilter(TemplateAction templateAction) {
        super();
        owner = templateAction;
    }

    @Override
    public boolean matchesItem(SelectionState state) {
        if (state != null && state.getSingleSelection() != null && !state.isEditing()) {
            return true;
        }
        return false;
    }

}
