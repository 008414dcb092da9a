/*
 * On any settings change it compares the dark-theme preference with DocumentTheme.darkTheme and
 * asks to restart the workbench only when they differ.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsListener;

class PreferenceChangeListener implements SettingsListener
{
	@Override
	public void onChanged() {
		boolean darkTheme = AppSettings.getInstance().isDarkTheme();
		if(DocumentTheme.darkTheme != darkTheme) {
			// The flag is stored before the dialog opens, so later change events with the same
			// value do not prompt again.
			DocumentTheme.darkTheme = darkTheme;
			WorkbenchController.getInstance4().showConfirmDialog(
				Messages.getMessage("common.preferenceChange.restartDialog.title"),
				Messages.getMessage("common.preferenceChange.restartDialog.message"),
				new WorkbenchRestartListener(this), null);
		}
	}
}
