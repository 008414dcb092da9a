package unnamed;

class LocationChangeNotifier implements Runnable {

	final EventForwarder owner;

	LocationChangeNotifier(EventForwarder eventForwarder, LocationEvent source) {
		owner = eventForwarder;
		locationSource = source;
		
	}
	
	private final LocationEvent locationSource;
	
	
	@Override
	public void run() {
			owner.owner.fireSourceChanged(0, "location", locationSource.getLocation()); //$NON-NLS-1$
	}

}
