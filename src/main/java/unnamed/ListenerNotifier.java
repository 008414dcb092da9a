/*
 * A runnable that logs a location change on the navigator and then passes the event to each
 * listener in the navigator's list, in iteration order.
 */
package unnamed;

class ListenerNotifier implements Runnable {
		final Navigator owner;
		private final LocationChangeEvent event;

		ListenerNotifier( Navigator owner, LocationChangeEvent event ) {
			this.owner = owner;
			this.event = event;
		}

		@Override
		public void run() {

			owner.logLocationChange( event );

			for ( LocationChangeListener listener : owner.listeners ) {
			    listener.onLocationChanged( event );
			}

		}
	}
