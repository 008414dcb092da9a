package unnamed;

class ListenerNotifier implements Runnable {
		final Navigator owner;
		private final StateEvent event;

		ListenerNotifier( Navigator owner, StateEvent event ) {
			this.owner = owner;
			this.event = event;
		}

		@Override
		public void run() {

			owner.fireLocationChanged( event );

			for ( ItemListener listener : owner.listeners ) {
			    listener.onItem( event );
			}

		}
	}
