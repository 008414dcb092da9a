package unnamed;

public class  SyncOptions {
	public SelectionState root;
	public boolean recursive;
	public boolean readOnly;
	public boolean enabled;
}
