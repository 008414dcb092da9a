/*
 * Enablement policy for pasting. It is re-evaluated when the selection or location changes, and it
 * passes only when there are items to paste and a location exists that allows arranging and is not
 * being edited.
 */
package unnamed;

class PasteFilter implements EnablementPolicy {
    final PasteHandler owner;

    PasteFilter(PasteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void configure(FilterOptions options) {
        options.dependsOnSelectionModel = true;
        options.dependsOnLocation = true;
    }
    
    @Override
    public boolean matches(BindingContext cmd) {
        return cmd.hasItemsToPaste && cmd.location != null && cmd.location.getDataView().allowsArranging() && !cmd.location.isEditing();
    }
}
