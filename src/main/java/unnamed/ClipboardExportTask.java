package unnamed;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.HTMLTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

// Puts an export result on the clipboard as text, HTML and XML (the XML is what pasting reads)
class ClipboardExportTask implements Runnable {

	ClipboardExportTask(ExportResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		// Display.getCurrent is null off the UI thread, so this must run on it.
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		try {
			// The data and transfer arrays pair up by position.
			clipboard.setContents(new Object[] { result.text, result.html, result.xml },
					new Transfer[] { TextTransfer.getInstance(), HTMLTransfer.getInstance(), DomTransfer.getInstance() });
		} finally {
			// Disposed even when setContents throws.
			clipboard.dispose();
		}
	}

	private final ExportResult result;
}
