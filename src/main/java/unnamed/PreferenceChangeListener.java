package unnamed;

import com.fensalix.bfolders.base.SettingsListener;

class PreferenceChangeListener implements SettingsListener
{
	@Override
	public void onChanged() {
		boolean dfasdftmr = AppSettings.getInstance().isDarkTheme();
		if(DocumentTheme.darkTheme != dfasdftmr) {
			DocumentTheme.darkTheme = dfasdftmr;
			WorkbenchController.getInstance4().showConfirmDialog(
				Messages.getMessage("common.preferenceChange.restartDialog.title"),
				Messages.getMessage("common.preferenceChange.restartDialog.message"),
				new WorkbenchRestartListener(this), null);
		}
	}
}
