/*
 * JFace dialog for entering or editing a peer's name, host and port. createDialogArea builds a
 * two-column grid of labels and bordered text fields, and fills them from peer when one was set
 * before the dialog opened. okPressed checks the port through SyncController.parsePort and rejects
 * an empty name or host with an error box. On success it creates a preset peer, or updates the
 * existing one in place, and then closes.
 */
package unnamed;

import com.fensalix.db.discovery.PeerInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog that shows detailed information about preset peer
 */
public class PeerDetailsDialog extends Dialog {

	private Label nameLabel = null;
	private Label hostLabel = null;
	private Label portLabel = null;

	private Text nameText = null;
	private Text hostText = null;
	private Text portText = null;

	Composite contentArea;

	// Target peer
	PeerInfo peer;

	public PeerInfo getPeer() {
		return peer;
	}

	public void setPeer(PeerInfo peer) {
		this.peer = peer;
	}

	/**
	 * Initializes dialog
	 */
	public PeerDetailsDialog(Shell parent) {
		super(parent);
		// Starts as CANCEL, so closing the dialog any way other than OK reports cancel.
		setReturnCode(Dialog.CANCEL);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		getShell().setText(Messages.getMessage("peerDetailsDialog.title"));

		Composite composite = (Composite) super.createDialogArea(parent);
		contentArea = new Composite(composite, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		contentArea.setLayout(layout);

		// Name
		GridData nameGd = new GridData();
		// Each text field gets a width hint of 100 horizontal dialog units converted to pixels, so
		// all three fields share one preferred width.
		nameGd.widthHint = convertHorizontalDLUsToPixels(100);

		nameLabel = new Label(contentArea, SWT.NONE);
		nameLabel.setText(String.format("%s:", Messages.getMessage("common.field.nameField")));

		nameText = new Text(contentArea, SWT.BORDER);
		nameText.setLayoutData(nameGd);

		// Host
		GridData hostGd = new GridData();
		hostGd.widthHint = convertHorizontalDLUsToPixels(100);

		hostLabel = new Label(contentArea, SWT.NONE);
		hostLabel.setText(Messages.getMessage("peerDetailsDialog.ipAddress"));

		hostText = new Text(contentArea, SWT.BORDER);
		hostText.setLayoutData(hostGd);

		// Port
		GridData portGd = new GridData();
		portGd.widthHint = convertHorizontalDLUsToPixels(100);

		portLabel = new Label(contentArea, SWT.NONE);
		portLabel.setText(String.format("%s:", Messages.getMessage("common.field.port")));

		portText = new Text(contentArea, SWT.BORDER);
		portText.setLayoutData(portGd);

		// Prefill fields if configured peer is defined
		if (peer != null) {
			nameText.setText(peer.name);
			portText.setText(String.valueOf(peer.port));
			hostText.setText(peer.host);
		}

		this.applyDialogFont(composite);
		return composite;
	}

	@Override
	protected void okPressed() {
		// A result of -1 marks an invalid port; returning without super.okPressed keeps the dialog
		// open.
		int port = SyncController.parsePort(getShell(), portText.getText());
		if (port == -1) {
			return;
		}

		String name = nameText.getText();
		// An empty name or host is rejected, but text of only spaces passes because it is not
		// trimmed.
		if (name.length() == 0) {
			MessageDialog.openError(getShell(), Messages.getMessage("common.error.dialog.title"),
					Messages.getMessage("peerDetailsDialog.emptyNameField"));
			return;
		}

		String host = hostText.getText();
		if (host.length() == 0) {
			MessageDialog.openError(getShell(), Messages.getMessage("common.error.dialog.title"),
					Messages.getMessage("peerDetailsDialog.emptyHostField"));
			return;
		}

		// A new preset peer is created only when none was given; otherwise the given object is
		// changed in place, so callers holding it see the new values.
		if (peer == null) {
			peer = PeerInfo.createPreset(name, host, port);
		} else {
			peer.name = name;
			peer.host = host;
			peer.port = port;
		}

		super.okPressed();
	}
}
