/*
 * Callback contract for anything that must react when a location changes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of the browser extension: "POST /kind" (logins, save, generate,
 * viewer) with form-encoded parameters (url, username, password, file) in the
 * body or the query. The answer is form-encoded too: fill, title, username
 * and password of the login to fill in, or the generated password; empty when
 * there is nothing to fill in.
 */
class LoginAidConnection implements Runnable {
	final LoginAidServer owner;
	private final Socket socket;

	LoginAidConnection(LoginAidServer owner, Socket socket) {
		this.owner = owner;
		this.socket = socket;
	}

	public void run() {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			// The request line is split on spaces, so "POST /logins HTTP/1.1" gives "/logins" as
			// the second word; the method word is never checked.
			String[] request = readLine(in).split(" ");
			int length = 0;
			// Headers are read up to the blank line, and only Content-Length is used;
			// substring(15) skips the 15 characters of "content-length:", matched in any case.
			// Without that header the body is empty.
			for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
				if (line.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(line.substring(15).trim());
				}
			}
			byte[] body = new byte[length];
			// A single read may return fewer bytes than asked for, so the loop continues until
			// exactly Content-Length bytes are in hand. If the stream ends first, the request is
			// dropped.
			for (int n = 0; n < length;) {
				int read = in.read(body, n, length - n);
				if (read < 0) {
					throw new IOException("end of request");
				}
				n += read;
			}
			// With no target, "/" yields the kind "", which serve rejects with
			// IllegalArgumentException and so a 400 answer.
			String target = request.length > 1 ? request[1] : "/";
			Map params = new HashMap();
			int query = target.indexOf('?');
			if (query >= 0) {
				decode(target.substring(query + 1), params);
				target = target.substring(0, query);
			}
			// The body is decoded after the query, so a body parameter replaces a query parameter
			// of the same name.
			decode(new String(body, "UTF-8"), params);
			String status = "200 OK";
			String answer;
			try {
				// Dropping the leading slash turns "/save" into the kind "save".
				answer = encode(owner.serve(target.substring(1), params));
			}
			catch (IllegalArgumentException e) {
				status = "400 Bad Request";
				// String.valueOf turns a null message into the text "null" rather than failing the
				// encode.
				answer = "error=" + URLEncoder.encode(String.valueOf(e.getMessage()), "UTF-8");
			}
			catch (Exception e) {
				status = "500 Internal Server Error";
				String message = WorkbenchController.describeError(e);
				answer = "error=" + URLEncoder.encode(message != null ? message : e.toString(), "UTF-8");
			}
			byte[] data = answer.getBytes("UTF-8");
			OutputStream out = socket.getOutputStream();
			// Content-Length is the UTF-8 byte count of the answer, not its character count, so
			// non-ASCII answers stay correctly framed.
			out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/x-www-form-urlencoded\r\n"
					+ "Content-Length: " + data.length + "\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
			out.write(data);
			out.flush();
		}
		catch (IOException e) {
			// the extension went away
		}
		finally {
			try {
				socket.close();
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * Reads bytes up to '\n' and drops every '\r', so both CRLF and LF line ends work. It throws
	 * when the stream ends before a newline.
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new IOException("end of request");
			}
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString("ISO-8859-1");
	}

	/**
	 * A pair with no '=' or with an empty name (eq == 0) is skipped; an empty text splits into one
	 * empty pair and adds nothing.
	 */
	private static void decode(String text, Map params) throws UnsupportedEncodingException {
		String[] pairs = text.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
						URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** A login to fill in, or a generated password; a login with no fill mode was copied or shown here. */
	static String encode(Object result) throws UnsupportedEncodingException {
		StringBuffer answer = new StringBuffer();
		// Any other result gives an empty answer; this includes null, a FillRequest without a fill
		// mode, or any other type.
		if (result instanceof FillRequest && ((FillRequest) result).fillMode != null) {
			FillRequest login = (FillRequest) result;
			append(answer, "fill", login.fillMode.getCode());
			append(answer, "title", login.title);
			append(answer, "username", login.username);
			append(answer, "password", login.password);
		}
		else if (result instanceof String) {
			append(answer, "password", (String) result);
		}
		return answer.toString();
	}

	/**
	 * Null values are left out entirely, so a login without a title has no title pair. Separators
	 * are added only between pairs.
	 */
	private static void append(StringBuffer answer, String name, String value) throws UnsupportedEncodingException {
		if (value == null) {
			return;
		}
		if (answer.length() > 0) {
			answer.append('&');
		}
		answer.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}
}
