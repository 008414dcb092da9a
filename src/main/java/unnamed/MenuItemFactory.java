/*
 * Builds push-style command contribution items for the clipboard, move, undo/redo and tray
 * commands. Items tied to a view take the caller's service locator. The quit, open and about items
 * build their parameter on the workbench through createParameter or createLabeledParameter. Undo
 * and redo also get a localized mnemonic, and quit gets a localized label.
 */
package unnamed;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.services.IServiceLocator;

public class MenuItemFactory
{
	/**
	 * The locator-based items differ only in command id; each passes a null id and the push style.
	 */
	public static CommandContributionItem createCopyItem(IServiceLocator locator)
	{
		CommandContributionItemParameter p = new CommandContributionItemParameter(
			locator, null, "com.fensalix.bfolders.copyToClipboard", CommandContributionItem.STYLE_PUSH);
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createPasteItem(IServiceLocator locator)
	{
		CommandContributionItemParameter p = new CommandContributionItemParameter(
			locator, null, "com.fensalix.bfolders.pasteFromClipboard", CommandContributionItem.STYLE_PUSH);
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createMoveItem(IServiceLocator locator)
	{
		CommandContributionItemParameter p = new CommandContributionItemParameter(
			locator, null, "com.fensalix.bfolders.moveItems", CommandContributionItem.STYLE_PUSH);
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createUndoItem(IServiceLocator locator)
	{
		CommandContributionItemParameter p = new CommandContributionItemParameter(
			locator, null, "com.fensalix.bfolders.undo", CommandContributionItem.STYLE_PUSH);
		p.mnemonic = Messages.getMessage("cmd.undo.mn");
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createRedoItem(IServiceLocator locator)
	{
		CommandContributionItemParameter p = new CommandContributionItemParameter(
		    	locator, null, "com.fensalix.bfolders.redo", CommandContributionItem.STYLE_PUSH);
		p.mnemonic = Messages.getMessage("cmd.redo.mn");
		return new CommandContributionItem(p);
	}

	/**
	 * Unlike the view items, this takes no locator: its parameter is built on the workbench and
	 * carries an explicit localized label.
	 */
	public static CommandContributionItem createQuitItem()
	{
		CommandContributionItemParameter p = createLabeledParameter("org.eclipse.ui.file.exit", 
		    Messages.getMessage("cmd.quitFromTray.label"));
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createOpenItem()
	{
		CommandContributionItemParameter p = createParameter("com.fensalix.bfolders.openFromTray");
		return new CommandContributionItem(p);
	}

	public static CommandContributionItem createAboutItem()
	{
		CommandContributionItemParameter p = createParameter("org.eclipse.ui.help.aboutAction");
		return new CommandContributionItem(p);
	}

	/**
	 * Returns null when PlatformUI gives no workbench; otherwise it returns a push parameter for
	 * the command, with the workbench as service locator and a null id.
	 */
	private static CommandContributionItemParameter createParameter(String commandId)
	{
		CommandContributionItemParameter p = null;
		IWorkbench bench = PlatformUI.getWorkbench();

		if (bench != null)
		{
			p = new CommandContributionItemParameter(PlatformUI.getWorkbench(),
					null, commandId, CommandContributionItem.STYLE_PUSH);
		}

		return p;
	}

	private static CommandContributionItemParameter createLabeledParameter(String commandId,
		String label)
	{
		CommandContributionItemParameter p = null;
		IWorkbench bench = PlatformUI.getWorkbench();

		if (bench != null)
		{
			// Long constructor form: the nulls leave the id, parameters, the three icons,
			// mnemonic, tooltip and help context unset, label supplies the text, and the trailing
			// true sets visibleEnabled.
			p = new CommandContributionItemParameter(PlatformUI.getWorkbench(),
				null, commandId, null, null, null, null, label, null, null, 
			    CommandContributionItem.STYLE_PUSH, null, true);
		}

		return p;
	}}
