package unnamed;

public interface SidebarFilterPolicy {

    public void configure( FilterOptions options );

    public boolean matches( SyncOptions options );

}
