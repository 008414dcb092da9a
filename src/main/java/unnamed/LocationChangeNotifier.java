/*
 * Runnable holding one location-change event; running it passes that event's location to
 * fireLocationChanged on the forwarder's owner.
 */
package unnamed;

class LocationChangeNotifier implements Runnable {

	final EventForwarder owner;

	LocationChangeNotifier(EventForwarder eventForwarder, LocationChangeEvent source) {
		owner = eventForwarder;
		locationSource = source;
		
	}
	
	private final LocationChangeEvent locationSource;
	
	
	@Override
	public void run() {
			owner.owner.fireLocationChanged(locationSource.getLocation()); //$NON-NLS-1$
	}

}
