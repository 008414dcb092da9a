package unnamed;

import com.fensalix.bfolders.base.ChangeListener2;

class WindowCloseCallback implements ChangeListener2 {
		final MainWindowAdvisor owner;

		WindowCloseCallback( MainWindowAdvisor owner ) {
			this.owner = owner;
		}

		@Override
		public void onChanged() {
			owner.updateTrayItem();
		}
	}
