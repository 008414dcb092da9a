/*
 * A dialog that shows a text file read only. setFileName must be called before the dialog area is
 * built, since createDialogArea uses the name both for the shell title and to read the whole file
 * into a scrolling text box. A read failure shows the exception text instead of the content.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.eclipse.utils.BaseDialog;

import java.io.File;
import java.io.IOException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Shows a text file, read only.
 */
public class FileViewer extends BaseDialog {
	private String fileName;

	public FileViewer() {
		super(null, "", false);
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		getShell().setText(new File(fileName).getName());
		Composite c = (Composite) super.createDialogArea(parent);
		Text text = new Text(c, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 600;
		data.heightHint = 400;
		text.setLayoutData(data);
		try {
			text.setText(ItemDescriber.readFile(new File(fileName)));
		}
		catch (IOException e) {
			// The dialog still opens, with the error shown where the content would be.
			text.setText(e.toString());
		}
		return c;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Only one button, Close, bound to OK_ID.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}
}
