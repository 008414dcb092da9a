/*
 * Builds a title-area dialog whose title area shows a banner image, loaded from the plugin's icon
 * folder when the dialog is constructed.
 */
package unnamed;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class BannerDialog extends TitleAreaDialog {

	public BannerDialog(Shell parentShell) {
		super(parentShell);
    Image ti = ImageUtil.loadImage("com.fensalix.bfolders.eclipse","icons/banner/title_area_dialog_default.png");
		setTitleImage(ti);
	}

}
