/*
 * Swaps the BrowseTestBase controller for a CommandController that takes over its model, panel
 * model and settings, so the commands run on the test thread against the fixture's database and
 * navigator. Each test builds items in the fixture's transaction and commits before running a
 * command. It then opens a new transaction with begin() to read what the command saved. Clipboard
 * results are kept in delivered, and files the commands save land in the temporary folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.AnswerListener;
import com.fensalix.bfolders.base.CommandCallback;
import com.fensalix.bfolders.messages.MessageBundle;
import com.fensalix.db.Transaction;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

// The import, clipboard and print jobs, run through the controller as the commands start them.
public class ImportExportJobsTest extends BrowseTestBase {

	// runs commands at once; keeps what would go to the clipboard or a message box; saves to dir
	static class CommandController extends HeadlessController {
		/**
		 * Last result passed to deliver, read by the clipboard tests in place of the system
		 * clipboard.
		 */
		ExportResult delivered;
		String message;
		File dir;

		public void deliver(ExportResult result) {
			delivered = result;
		}

		/**
		 * Runs the command at once and turns any failure into an AssertionError; the callback is
		 * not called.
		 */
		public void runCommand(ProgressTask cmd, CommandCallback callback) {
			try {
				cmd.run(monitor());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		public void openChoiceDialog(String title, String message, AnswerListener listener, String name) {
			listener.accept(name);
		}

		/**
		 * Save dialogs are answered with the suggested name inside dir.
		 */
		public void showChoicesWithDefault(String[] filters, String className, String fileName) {
			runClassByName(className, new File(dir, fileName));
		}

		public void displayTitledMessage(String title, String message) {
			this.message = message;
		}

		// item icons need the running workbench
		public String formatItem(Object item, DateFormats format, Transaction tr) {
			return "";
		}
	}

	CommandController commands;

	@Before
	public void installClipboard() throws Exception {
		// Created without running constructors, so the fields a constructor would set are copied
		// from the fixture's controller. The copy then becomes both the static instance and the
		// fixture's controller.
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(CommandController.class, Object.class.getDeclaredConstructor());
		commands = (CommandController) c.newInstance();
		commands.dir = tmp.getRoot();
		for (String name : new String[] { "model", "panelModel" })
			field(BaseController.class, name).set(commands, field(BaseController.class, name).get(controller));
		commands.settings = controller.settings;
		field(BaseController.class, "instance").set(null, commands);
		controller = commands;
		// Sets the private static bundle of Messages to one loaded from /plugin.
		field(Messages.class, "bundle").set(null, new MessageBundle("/plugin"));
	}

	static Field field(Class owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	@Test
	public void importDataJobAddsTheFileAndShowsIt() throws Exception {
		commit();
		File file = new File(getClass().getResource("/import/splashid.csv").toURI());
		// The job adds an Imported Data folder under the folders root and moves the navigator to
		// it.
		controller.openDocument(new ImportDataJob(file.getPath(), "SplashID CSV (5.3-6.2)", UTF8, null, null), null);

		begin();
		Object imported = child(folders, "jla:Folder", "Imported Data");
		child(child(imported, "jla:Folder", "Personal"), "jla:Password", "Example");
		assertSame(imported, navigator.getCurrentLocation().getFolder());
	}

	@Test
	public void copyFolderToClipboardDeliversTextHtmlAndXml() throws Exception {
		Object a = folder(folders, "Recipes");
		tx.setPropertyAsString(tx.addItem(a, "jla:Note"), "jlas:note", "Pancakes");
		show(a, null);
		commit();

		// The export job hands text, HTML and XML to deliver. The XML keeps the folder title as an
		// attribute, which the paste below uses to recreate the folder.
		controller.runCommand(new ReportExportJob(controller), null);
		ExportResult result = commands.delivered;
		assertTrue(result.text, result.text.contains("Pancakes"));
		assertTrue(result.html, result.html.contains("Pancakes"));
		assertTrue(result.xml, result.xml.contains("title=\"Recipes\""));

		// pasting that XML into another folder creates the folder and its note there
		begin();
		Object b = folder(folders, "Copy");
		show(b, null);
		commit();
		// Pasting while b is shown recreates Recipes inside b with its one note.
		controller.openDocument(new com.fensalix.bfolders.eclipse.handlers.PasteFromClipboardOperation("Paste", result.xml), null);
		begin();
		Object pasted = child(b, "jla:Folder", "Recipes");
		assertEquals(1, tx.getItemsAsList(pasted).size());
	}

	@Test
	public void copyVirtualFolderToClipboardPastesItsItems() throws Exception {
		Object task = tx.addItem(tx.addItem(folders, "jla:TaskList"), "jla:Task");
		tx.setPropertyAsString(task, "jlas:title", "Call Bob");
		// A virtual task context lists a task stored in a task list. After pasting, the copy is a
		// real folder named after the context, holding a jla:Task.
		IdentifiedItemList context = new IdentifiedItemList(null, "Home", ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER, null);
		context.addItem(task);
		navigator.navigateToItems(tx, monitor(), ElementKind.AGENDA, context, null);
		commit();

		controller.runCommand(new ReportExportJob(controller), null);
		ExportResult result = commands.delivered;
		assertTrue(result.text, result.text.contains("Call Bob"));
		assertTrue(result.xml, result.xml.contains("title=\"Home\""));

		// pasting it into a folder creates a folder of that name with the listed task
		begin();
		Object b = folder(folders, "Copy");
		show(b, null);
		commit();
		controller.openDocument(new com.fensalix.bfolders.eclipse.handlers.PasteFromClipboardOperation("Paste", result.xml), null);
		begin();
		Object pasted = child(b, "jla:Folder", "Home");
		assertEquals("jla:Task", tx.getPrimaryType(tx.getItemsAsList(pasted).get(0)));
	}

	@Test
	public void exportCommandWritesAllDataToCsv() throws Exception {
		Object login = tx.addItem(folder(folders, "Web"), "jla:Password");
		tx.setPropertyAsString(login, "jlas:title", "Mail");
		tx.setPropertyAsString(login, "jlas:user", "jdoe");
		commit();

		// The action saves through showChoicesWithDefault into dir. The CSV is then found by its
		// extension because the action chooses the name.
		new ExportDataAction().execute(null);
		File[] files = tmp.getRoot().listFiles();
		File csv = null;
		for (File f : files)
			if (f.getName().endsWith(".csv"))
				csv = f;
		String text = new String(java.nio.file.Files.readAllBytes(csv.toPath()), UTF8);
		// The row holds the title, an empty column, then the user name, each quoted.
		assertTrue(text, text.contains("\"Mail\",\"\",\"jdoe\""));
		assertNotNull(commands.message);
	}

	@Test
	public void printFolderContentsRendersHtml() throws Exception {
		Object a = folder(folders, "Recipes");
		tx.setPropertyAsString(tx.addItem(a, "jla:Note"), "jlas:note", "Pancakes");
		show(a, null);
		commit();

		PrintPageCache pages = new PrintPageCache(controller, FormContext.DESKTOP);
		// Rendered from the folder shown in the navigator.
		String html = pages.getPage(PrintOption.PRINT_FOLDER_CONTENTS);
		assertTrue(html, html.contains("<HTML>"));
		assertTrue(html, html.contains("Pancakes"));
		// A second request for the same option returns the same text.
		assertEquals(html, pages.getPage(PrintOption.PRINT_FOLDER_CONTENTS));
	}

	@Test
	public void printedVirtualFolderNamesAreEscaped() throws Exception {
		// The context name holds markup and an ampersand, which the printed page must escape.
		ItemList context = new ItemList("Home <i>A&B</i>", ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER);
		navigator.navigateToItems(tx, monitor(), ElementKind.AGENDA, FolderRegistry.AGENDA_FOLDER, new Object[] { context });
		commit();

		String html = new PrintPageCache(controller, FormContext.DESKTOP).getPage(PrintOption.PRINT_ITEM_SELECTION);
		assertTrue(html, html.contains("Home &lt;i&gt;A&amp;B&lt;/i&gt;"));
	}
}
