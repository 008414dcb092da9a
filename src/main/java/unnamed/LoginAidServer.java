package unnamed;

import com.fensalix.bfolders.base.ValueListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.program.Program;

/**
 * Serves the browser extension on this machine's loopback (HTTP, one request
 * a connection, see LoginAidConnection): logins for a page, saving a login
 * captured in the browser, a generated password, a file viewer. A request
 * that needs the database waits until the user unlocks it.
 */
public class LoginAidServer implements ActionHost, Runnable {

	/** System property (config.ini) with the port the extension connects to. */
	public static final String PORT_PROPERTY = "com.fensalix.bfolders.loginAidPort";
	/**
	 * Used when the port property is unset or not a number.
	 */
	public static final int DEFAULT_PORT = 51510;
	/** The Internet Explorer add-on's installer, in the install folder. */
	static final String IE_INSTALLER = "ie/b-folders-ie-setup.exe";

	private final WorkbenchController controller;
	private ServerSocket socket;
	private ValueListener pending;
	private UnlockNotifier unlockNotifier = new UnlockNotifier(new ForwardingCallback(this));

	public LoginAidServer(WorkbenchController controller) {
		this.controller = controller;
	}

	public synchronized void start() {
		// Starting again while the socket is open does nothing.
		if (socket != null) {
			return;
		}
		try {
			// Bound to loopback, so only clients on this machine can connect; backlog 50.
			socket = new ServerSocket(Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue(), 50,
					InetAddress.getLoopbackAddress());
		}
		catch (IOException e) {
			// A bind failure, such as the port being in use, is logged; the server stays stopped
			// and getPort returns -1.
			controller.logError(e);
			return;
		}
		// The unlock listener is added only once the socket is open, and stop removes it.
		WorkbenchController.getDatabase().addListener(unlockNotifier);
		Thread thread = new Thread(this, "Login aid listener");
		// A daemon thread does not keep the JVM alive at exit.
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop() {
		if (socket == null) {
			return;
		}
		WorkbenchController.getDatabase().removeListener(unlockNotifier);
		try {
			// Closing makes the blocked accept throw, which ends the listener loop.
			socket.close();
		}
		catch (IOException e) {
			controller.logError(e);
		}
		socket = null;
	}

	public synchronized int getPort() {
		return socket == null ? -1 : socket.getLocalPort();
	}

	public void run() {
		ServerSocket server;
		// The field is read once; after stop clears it, the loop still holds the closed socket and
		// exits.
		synchronized (this) {
			server = socket;
		}
		while (server != null && !server.isClosed()) {
			try {
				Socket client = server.accept();
				// One thread per connection, so a slow client does not hold up accepting others.
				Thread thread = new Thread(new LoginAidConnection(this, client), "Login aid request");
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Starts the request and waits for its answer (null: nothing to answer). */
	Object serve(String kind, Map params) {
		String url = (String) params.get("url");
		SyncResultWaiter waiter = new SyncResultWaiter();
		if ("logins".equals(kind)) {
			runUnlocked(new FileCallbackTask(this, url, waiter));
		}
		else if ("save".equals(kind)) {
			// With saving turned off, the answer is empty and the database is not touched.
			if (!AppSettings.getInstance2().isSaveLoginEnabled()) {
				return null;
			}
			BrowserLogin login = new BrowserLogin(url, (String) params.get("username"),
					(String) params.get("password"));
			runUnlocked(new SaveLoginCallback(this, login, waiter));
		}
		else if ("generate".equals(kind)) {
			runUnlocked(new RunActionCallback(this, url, waiter));
		}
		else if ("viewer".equals(kind)) {
			// Viewer requests do not wait; the answer is empty at once.
			controller.asyncExec(new OpenViewerOperation((String) params.get("file")));
			return null;
		}
		else {
			throw new IllegalArgumentException(kind);
		}
		return waiter.getResult();
	}

	/** Runs the request on the UI thread now, or once the database is unlocked. */
	void runUnlocked(ValueListener callback) {
		// Only one request waits at a time: a still-pending older callback gets onRefresh and is
		// replaced by the new one.
		ValueListener older;
		synchronized (this) {
			older = pending;
			pending = callback;
		}
		if (older != null) {
			older.onRefresh();
		}
		// When locked, the window is shown; the pending callback stays queued until performAction
		// runs.
		if (controller.isLoggedIn()) {
			performAction();
		}
		else {
			controller.asyncExec(new ShowWindowTask(controller));
		}
	}

	/** The database is unlocked: runs the waiting request. */
	public void performAction() {
		ValueListener callback;
		// Taking and clearing under the lock makes each pending callback run at most once, even
		// when an unlock and a new request overlap.
		synchronized (this) {
			callback = pending;
			pending = null;
		}
		if (callback != null) {
			controller.asyncExec(new RunCallbackTask(this, callback));
		}
	}

	/** Runs the installer of the Internet Explorer add-on (Windows only). */
	public void installInIE() {
		// Install location path plus the relative installer name; a failed launch is reported as a
		// missing file.
		String installer = Platform.getInstallLocation().getURL().getPath() + IE_INSTALLER;
		if (!Program.launch(installer)) {
			controller.reportError(new FileNotFoundException(installer));
		}
	}
}
