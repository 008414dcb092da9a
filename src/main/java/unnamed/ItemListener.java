package unnamed;

public interface ItemListener {
	
	public void onItem(LocationChangeEvent event);

}
