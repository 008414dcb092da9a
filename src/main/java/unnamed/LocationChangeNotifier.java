package unnamed;

class LocationChangeNotifier implements Runnable {

	final EventForwarder owner;

	LocationChangeNotifier(EventForwarder eventForwarder, Event2 source) {
		owner = eventForwarder;
		locationSource = source;
		
	}
	
	private final Event2 locationSource;
	
	
	@Override
	public void run() {
			owner.owner.fireLocationChanged(locationSource.getLocation()); //$NON-NLS-1$
	}

}
