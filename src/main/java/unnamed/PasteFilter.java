package unnamed;

class PasteFilter implements SidebarFilterPolicy {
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
    public boolean matches(SyncOptions cmd) {
        return cmd.recursive && cmd.root != null && cmd.root.getDataView().isMultiSelect() && !cmd.root.getExpanded();
    }
}
