/*
 * A settings listener that refreshes the owner's tray item whenever settings report a change.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsListener;

class WindowCloseCallback implements SettingsListener {
		final MainWindowAdvisor owner;

		WindowCloseCallback( MainWindowAdvisor owner ) {
			this.owner = owner;
		}

		@Override
		public void onChanged() {
			owner.updateTrayItem();
		}
	}
