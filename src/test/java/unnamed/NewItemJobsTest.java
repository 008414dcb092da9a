/*
 * Runs the new-folder and restore-templates jobs the way their commands do, each in its own
 * transaction, and checks the outcome in a fresh one. runJob commits and ends the test's
 * transaction before the job runs, then opens a new one and fetches the folders root again. Items
 * held from before the job are therefore looked up again, with child or findCardTemplateItem.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.db.LockingReason;

import org.junit.Test;

// The jobs the "new folder" and "restore card templates" commands run.
public class NewItemJobsTest extends TaskOperationsTestBase {

	// Commits the test's changes, runs the job in its own transaction, opens a new one.
	void runJob(ProgressTask job) throws Exception {
		tx.commit(null, "test");
		db.endTransaction();
		job.run(monitor());
		tx = db.beginTransaction(LockingReason.USER_COMMAND, 0);
		folders = TransactionHelper.getFoldersRoot(tx);
	}

	@Test
	public void newFolderIsAddedToTheCurrentFolder() throws Exception {
		// goTo makes Home the current folder, so the job adds Bills inside it rather than at the
		// root.
		Object parent = TransactionHelper.addFolder(folders, "Home", tx);
		goTo(ElementKind.FOLDER, parent, null);
		runJob(new CreateNamedItemJob("Bills", "New folder"));
		parent = child(folders, "jla:Folder", "Home");
		Object folder = child(parent, "jla:Folder", "Bills");
		assertEquals("Bills", FolderItemType.getInstance().getLabelFor(tx, folder, null));
	}

	@Test
	public void restoreUndoesChangesToStockTemplates() throws Exception {
		Object template = TransactionHelper.findCardTemplateItem(TransactionHelper.COMBINATION_TEMPLATE_ID, tx);
		String title = CardTemplateItemType.getInstance().getLabelFor(tx, template, null);
		// The stock combination template gets a new title, and custom field "1" a new type. After
		// the restore, the label equals the one read before the change and field "1" is a secret
		// number.
		tx.setPropertyAsString(template, CardTemplateItemType.TITLE_PROPERTY, "Mine");
		new CustomField("1").setType(FieldDataType.TEXT, tx, template);
		runJob(new RestoreTemplatesJob(null, false));
		template = TransactionHelper.findCardTemplateItem(TransactionHelper.COMBINATION_TEMPLATE_ID, tx);
		assertEquals(title, CardTemplateItemType.getInstance().getLabelFor(tx, template, null));
		assertEquals(FieldDataType.SECRET_NUMBER, new CustomField("1").getFieldType(tx, template));
	}
}
