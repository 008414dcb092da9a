// Stand-in for the B-Folders browser extension (not available here): sends the
// requests the program's login aid listener (unnamed.LoginAidServer) accepts,
// over HTTP on this machine's loopback, and prints the answer.
//
//   java stubs/loginaid/LoginAidClient.java [-port N] KIND [name=value ...]
//
//   logins   url=PAGE                        -> fill, title, username, password of the login the user picks
//   save     url=PAGE username=U password=P  -> (empty) once the user has saved or declined
//   generate url=PAGE                        -> password (generated, stored as a new login)
//   viewer   file=PATH                       -> (empty); the program shows the file
//
// The port is the program's -Dcom.fensalix.bfolders.loginAidPort (default 51510).
package loginaid;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LoginAidClient {

	public static void main(String[] args) throws Exception {
		int port = Integer.getInteger("com.fensalix.bfolders.loginAidPort", 51510).intValue();
		int first = 0;
		if (args.length > 1 && args[0].equals("-port")) {
			port = Integer.parseInt(args[1]);
			first = 2;
		}
		StringBuilder body = new StringBuilder();
		for (int i = first + 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(args[i].substring(0, eq), "UTF-8")).append('=')
					.append(URLEncoder.encode(args[i].substring(eq + 1), "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + args[first])
				.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setReadTimeout(150000); // the user has 120 s to answer a dialog
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		for (int b = in.read(); b >= 0; b = in.read())
			answer.write(b);
		System.out.println(c.getResponseCode() + " " + answer.toString("UTF-8"));
	}
}
