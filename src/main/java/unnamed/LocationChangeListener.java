package unnamed;

public interface LocationChangeListener {
	
	/**
	 * Called for every location change; read the event's flags to see what changed.
	 */
	public void onLocationChanged(LocationChangeEvent event);

}
