package unnamed;

class PasteFilter implements EnablementPolicy {
    final PasteHandler owner;

    PasteFilter(PasteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void configure(FilterOptions options) {
        options.regex = true;
        options.wholeWord = true;
    }
    
    @Override
    public boolean matches(BindingContext cmd) {
        return cmd.hasItemsToPaste && cmd.location != null && cmd.location.getDataView().isMultiSelect() && !cmd.location.isEditing();
    }
}
