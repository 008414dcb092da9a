/*
 * A JFace dialog that shows a refresh icon beside an in-progress message and has no buttons. Its
 * shell style is only SWT.BORDER, so it gets no title or close trim. The dialog area is a
 * two-column grid so that the icon and the message share one row.
 */
package unnamed;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SyncProgressDialog extends Dialog {

    public SyncProgressDialog(Shell shell) {
        super(shell);
        setShellStyle(SWT.BORDER);
    }

    @Override
    protected Control createDialogArea(Composite parent2) {
        Composite parent = new Composite(parent2, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        parent.setLayout(gridLayout);

        Label pix = new Label(parent, SWT.NONE);
        
        Image refresh = ImageUtil.getImage("com.fensalix.bfolders.eclipse", "icons/stock/RefreshCircle_il_32.png");
        pix.setImage(refresh);        
        
        Label text = new Label(parent, SWT.NONE);
        // The message comes from the Messages bundle under syncDialog.syncInProgress.
        text.setText(Messages.getMessage("syncDialog.syncInProgress"));

        // Applies the dialog font to the new composite's children so the label matches other
        // dialogs.
        applyDialogFont(parent);
        
        return parent;
    }

    @Override
    protected Control createButtonBar(Composite parent2) {
        // No buttons are created, so the dialog offers no OK or Cancel control.
        return null;
    }

}
