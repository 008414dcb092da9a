package unnamed;

public interface ItemListener {
	
	public void onItem(Event2 event);

}
