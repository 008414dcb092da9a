package unnamed;

import com.fensalix.bfolders.base.ChangeListener2;

class PreferenceChangeListener implements ChangeListener2
{
	@Override
	public void onChanged() {
		boolean darkTheme = AppSettings.getInstance().isDarkTheme();
		if(DocumentTheme.darkTheme != darkTheme) {
			DocumentTheme.darkTheme = darkTheme;
			WorkbenchController.getInstance4().showConfirmDialog(
				Messages.getMessage("common.preferenceChange.restartDialog.title"),
				Messages.getMessage("common.preferenceChange.restartDialog.message"),
				new WorkbenchRestartListener(this), null);
		}
	}
}
