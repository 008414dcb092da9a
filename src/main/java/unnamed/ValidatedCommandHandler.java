package unnamed;

class ValidatedCommandHandler implements SidebarFilterPolicy {
    final ValidatedHandler owner;

    ValidatedCommandHandler(ValidatedHandler owner) {
        this.owner = owner;
    }

    @Override
    public void configure(FilterOptions options) {
        options.dependsOnSelectionModel = true;
        options.dependsOnLocation = true;
    }
    
    @Override
    public boolean matches(SyncOptions cmd) {
        return cmd.recursive && cmd.root != null && cmd.root.getDataView().allowsArranging() && !cmd.root.getExpanded();
    }
}
