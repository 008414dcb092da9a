package unnamed;

class ListenerNotifier implements Runnable {
		final Navigator owner;
		private final Event2 event;

		ListenerNotifier( Navigator owner, Event2 event ) {
			this.owner = owner;
			this.event = event;
		}

		@Override
		public void run() {

			owner.logLocationChange( event );

			for ( ItemListener listener : owner.listeners ) {
			    listener.onItem( event );
			}

		}
	}
