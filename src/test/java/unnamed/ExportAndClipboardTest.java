package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fensalix.bfolders.eclipse.data.DataConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Test;

// Export all data to CSV, the XML that copy and paste carry, the data: URLs of the print preview.
public class ExportAndClipboardTest extends DatabaseTestBase {

	@Test
	public void exportHoldsTheImportedLogin() throws Exception {
		load(new ImportRecordParser(UTF8, null), "splashid.csv");
		String csv = new DataExporter(null).exportAll(tx);
		String logins = csv.substring(csv.indexOf("Logins:\n"), csv.indexOf("Bookmarks:\n"));
		assertTrue(logins, logins.contains("\"Example\",\"http://example.com\",\"jdoe\",\"s3cret\""));
		assertTrue(logins, logins.contains("\"Imported Data > Personal\""));
	}

	@Test
	public void copiedFolderIsPastedWithItsItems() throws Exception {
		Object root = load(new ContactImporter2(UTF8, null), "palm-memos-mac.txt");
		Object folder = child(root, "jla:Folder", "Home Cooking");
		String xml = XmlItemSerializer.toXmlString(XmlItemSerializer.toXmlDocument(new Object[] { folder }, tx));

		List pasted = XmlItemSerializer.fromXml(xml, root, tx);
		assertEquals(1, pasted.size());
		assertEquals("Home Cooking", prop(pasted.get(0), "jlas:title"));
		assertEquals(1, tx.getItemsAsList(pasted.get(0)).size());
	}

	@Test
	public void dataUrlsAreDecoded() throws Exception {
		DataConnection base64 = new DataConnection(new URL(null, "data:image/png;charset=utf-8;base64,aGk=", new com.fensalix.bfolders.eclipse.data.Handler()));
		assertEquals("image/png", base64.getContentType());
		InputStream in = base64.getInputStream();
		assertEquals('h', in.read());
		assertEquals('i', in.read());
		assertEquals(-1, in.read());

		DataConnection plain = new DataConnection(new URL(null, "data:,a%20b", new com.fensalix.bfolders.eclipse.data.Handler()));
		assertEquals("text/plain", plain.getContentType());
		assertEquals(3, plain.getContentLength());
	}
}
