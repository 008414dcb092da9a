/*
 * Tests the loopback server for the browser extension end to end: a client thread posts
 * form-encoded requests, and the test acts as the UI thread, taking each piece of posted work and
 * running or inspecting it. UiQueueController is built without running any constructor and
 * installed through reflection as BaseController's instance, with the navigator as its model.
 * Where a request waits on a dialog, the test hands that dialog's SyncResultWaiter to the job the
 * user's answer would schedule, and this wakes the request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fensalix.bfolders.base.BaseController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Each request kind of the browser extension, sent over loopback to the
// program's listener. UI work is queued and run by the test; where a dialog
// would open, the test does what the dialog does on the user's answer.
public class LoginAidServerTest extends BrowseTestBase {

	/**
	 * Queues posted UI work in order instead of running it. post and next synchronize on the
	 * controller, so the server thread and the test thread can share the list.
	 */
	static class UiQueueController extends HeadlessController {
		List posted;

		public void asyncExec(Runnable runnable) {
			post(runnable);
		}

		public void runAsync(Runnable runnable) {
			post(runnable);
		}

		synchronized void post(Runnable runnable) {
			posted.add(runnable);
			notifyAll();
		}

		synchronized Runnable next() throws InterruptedException {
			// Waits up to five seconds, waking at least every 100 ms, and fails the test if
			// nothing has been posted by then.
			long end = System.currentTimeMillis() + 5000;
			while (posted.isEmpty() && System.currentTimeMillis() < end)
				wait(100);
			assertTrue("no UI work posted", !posted.isEmpty());
			return (Runnable) posted.remove(0);
		}
	}

	UiQueueController ui;
	LoginAidServer server;
	ExecutorService client = Executors.newSingleThreadExecutor();

	@Before
	public void startServer() throws Exception {
		// This builds the object with only Object's constructor, so no controller constructor
		// runs. As a result, posted starts as null and is set on the next lines.
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(UiQueueController.class, Object.class.getDeclaredConstructor());
		ui = (UiQueueController) c.newInstance();
		ui.posted = new ArrayList();
		Field instance = BaseController.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, ui);
		Field model = BaseController.class.getDeclaredField("model");
		model.setAccessible(true);
		model.set(ui, navigator);
		controller = ui;
		// With port 0, a free port is picked; getPort then reports the port actually bound.
		System.setProperty(LoginAidServer.PORT_PROPERTY, "0");
		server = new LoginAidServer(ui);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
		client.shutdownNow();
	}

	/**
	 * Sends from the single client thread, which leaves the test thread free to run UI work. The
	 * future yields the status code, a space and the body, for example "200 " when the body is
	 * empty.
	 */
	Future send(final String kind, final String body) {
		return client.submit(new Callable() {
			public Object call() throws Exception {
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + kind)
						.openConnection();
				c.setRequestMethod("POST");
				c.setDoOutput(true);
				c.setReadTimeout(10000);
				OutputStream out = c.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
				// For status codes of 400 and above, the body is on the error stream, and
				// getInputStream would throw instead.
				InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				for (int b = in.read(); b >= 0; b = in.read())
					answer.write(b);
				return c.getResponseCode() + " " + answer.toString("UTF-8");
			}
		});
	}

	/**
	 * Reads a private field declared on the object's own class; getDeclaredField does not find
	 * inherited fields.
	 */
	static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	Object login(String title, String location, String user, String password) {
		// Sets the four login properties directly by their stored names, without going through a
		// form.
		Object item = tx.addItem(folders, PasswordItemType.PASSWORD_TYPE_ID);
		tx.setPropertyAsString(item, "jlas:title", title);
		tx.setPropertyAsString(item, "jlas:location", location);
		tx.setPropertyAsString(item, "jlas:user", user);
		tx.setPropertyAsString(item, "jlas:pass", password);
		return item;
	}

	@Test
	public void loginsForPageThenAutofill() throws Exception {
		Object ann = login("Example", "https://www.example.com/login", "ann", "pw1");
		login("Other", "other.org", "bob", "pw2");
		commit();

		// The page URL differs from the first login's location in scheme, www prefix and path, yet
		// that login is the only one offered. The dialog's title is the bare host.
		Future answer = send("logins", "url=http%3A%2F%2Fexample.com%2Fhome");
		// Only the first posted task is run; the second is the dialog task, which is inspected
		// rather than run.
		ui.next().run(); // the request runs: finds the logins and opens the dialog
		OpenLoginAidDialogTask dialog = (OpenLoginAidDialogTask) ui.next();
		assertEquals(Arrays.asList(new Object[] { ann }), get(dialog, "items"));
		assertEquals("example.com", get(dialog, "title"));

		// a wakeup that brings no answer leaves the request waiting
		SyncResultWaiter waiter = (SyncResultWaiter) get(dialog, "source");
		// The pause lets the request thread begin waiting. A bare notifyAll must not end that
		// wait, so the one-second get times out.
		Thread.sleep(200);
		synchronized (waiter) {
			waiter.notifyAll();
		}
		try {
			fail("answered " + answer.get(1, TimeUnit.SECONDS));
		}
		catch (TimeoutException stillWaiting) {
		}

		// the user picks Auto-fill and submit
		new ItemUpdateJob(ann, CredentialAction.AUTOFILL_AND_SUBMIT, null, FormContext.DESKTOP, waiter).scheduleNow();
		// Traced answer: fill=s for auto-fill and submit, followed by the chosen login's title,
		// user name and password.
		assertEquals("200 fill=s&title=Example&username=ann&password=pw1",
				answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void copyOrCancelAnswersNothingToFill() throws Exception {
		Object ann = login("Example", "example.com", "ann", "pw1");
		commit();

		Future answer = send("logins", "url=https%3A%2F%2Fexample.com%2F");
		ui.next().run();
		OpenLoginAidDialogTask dialog = (OpenLoginAidDialogTask) ui.next();
		new ItemUpdateJob(ann, CredentialAction.COPY_PASSWORD, null, FormContext.DESKTOP,
				(SyncResultWaiter) get(dialog, "source")).scheduleNow();
		// Copying the password answers with an empty body. The copy itself is queued as UI work
		// after the answer.
		assertEquals("200 ", answer.get(10, TimeUnit.SECONDS));
		assertTrue(ui.next() instanceof CopyPasswordTask); // copies the password here

		answer = send("logins", "url=https%3A%2F%2Fexample.com%2F");
		ui.next().run();
		((SyncResultWaiter) get(ui.next(), "source")).signal(); // the user closes the dialog
		assertEquals("200 ", answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void saveCapturedLogin() throws Exception {
		commit();
		// The prompt holds the captured login as its context. ProjectLoadTask saves it with the
		// prompt's waiter, and a new transaction then shows it as the first item in folders, with
		// the host as title and the full URL as location.
		Future answer = send("save", "url=https%3A%2F%2Fshop.example.com%2Fsignin&username=carl&password=pw3");
		ui.next().run();
		SaveLoginPrompt prompt = (SaveLoginPrompt) ui.next();

		// the user answers Save
		new ProjectLoadTask((BrowserLogin) get(prompt, "context"), (SyncResultWaiter) get(prompt, "waiter"))
				.scheduleNow();
		assertEquals("200 ", answer.get(10, TimeUnit.SECONDS));
		begin();
		Object saved = tx.getItemsAsList(folders).get(0);
		assertEquals(PasswordItemType.PASSWORD_TYPE_ID, tx.getPrimaryType(saved));
		assertEquals("shop.example.com", prop(saved, "jlas:title"));
		assertEquals("https://shop.example.com/signin", prop(saved, "jlas:location"));
		assertEquals("carl", prop(saved, "jlas:user"));
		assertEquals("pw3", prop(saved, "jlas:pass"));
	}

	@Test
	public void generatePasswordIsStoredAndAnswered() throws Exception {
		commit();
		Future answer = send("generate", "url=https%3A%2F%2Fexample.com%2Fjoin");
		RunActionCallback generator = (RunActionCallback) get(ui.next(), "callback");

		// the generator dialog's password is taken
		new SyncOperation(new BrowserLogin((String) get(generator, "message"), "", "Xy7#pq"),
				(SyncResultWaiter) get(generator, "callback")).scheduleNow();
		// The answer is form-encoded, so # comes back as %23, while the stored password keeps #.
		assertEquals("200 password=Xy7%23pq", answer.get(10, TimeUnit.SECONDS));
		begin();
		assertEquals("Xy7#pq", prop(tx.getItemsAsList(folders).get(0), "jlas:pass"));
	}

	@Test
	public void lockedDatabaseWaitsForUnlock() throws Exception {
		commit();
		// With the database logged out, the request first posts a task that shows the window.
		// After the log-in, it continues as a normal logins request and ends when the dialog's
		// waiter is signalled.
		db.logOut(0);
		Future answer = send("logins", "url=example.com");
		assertTrue(ui.next() instanceof ShowWindowTask);
		db.logIn("secret", false);
		ui.next().run();
		((SyncResultWaiter) get(ui.next(), "source")).signal();
		assertEquals("200 ", answer.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void viewerAndUnknownRequests() throws Exception {
		// The viewer request answers at once and posts a task carrying the decoded file name. An
		// unknown kind gets status 400, with the kind named after error=.
		Future answer = send("viewer", "file=%2Ftmp%2Fnotes.txt");
		assertEquals("200 ", answer.get(10, TimeUnit.SECONDS));
		assertEquals("/tmp/notes.txt", get(ui.next(), "fileName"));
		assertEquals("400 error=nothing", send("nothing", "").get(10, TimeUnit.SECONDS));
	}
}
