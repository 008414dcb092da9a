/*
 * Builds data: URLs through the program's own URL handler and reads them back with DataConnection.
 * It checks the media type and bytes of a base64 body, and the default type and length of a
 * percent-escaped one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fensalix.bfolders.eclipse.data.DataConnection;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

// The data: URLs of the print preview.
public class ExportAndClipboardTest extends DatabaseTestBase {

	@Test
	public void dataUrlsAreDecoded() throws Exception {
		DataConnection base64 = new DataConnection(new URL(null, "data:image/png;charset=utf-8;base64,aGk=", new com.fensalix.bfolders.eclipse.data.Handler()));
		assertEquals("image/png", base64.getContentType());
		InputStream in = base64.getInputStream();
		assertEquals('h', in.read());
		assertEquals('i', in.read());
		assertEquals(-1, in.read());

		// With no media type given, the type falls back to text/plain. The %20 escape counts as
		// one byte, so "a%20b" has length 3.
		DataConnection plain = new DataConnection(new URL(null, "data:,a%20b", new com.fensalix.bfolders.eclipse.data.Handler()));
		assertEquals("text/plain", plain.getContentType());
		assertEquals(3, plain.getContentLength());
	}
}
