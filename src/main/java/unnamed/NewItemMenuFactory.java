/*
 * Builds the items of the "new" menu from static factories. Each factory wraps a push-style
 * command contribution with a localized label, a mnemonic and plugin icons. createMenuItems
 * includes an item only while its ValueRuleRegistry rule is active. It lists the item kinds first,
 * then the folder kinds, with a separator between the two groups only when both are non-empty.
 */
package unnamed;

import com.fensalix.bfolders.base.ValueRuleRegistry;
import com.fensalix.bfolders.eclipse.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Separator;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.services.IServiceLocator;

public class NewItemMenuFactory {

    /**
     * Returns a raw list that mixes CommandContributionItem and Separator objects. Its order is
     * fixed by the checks below.
     */
    public static List createMenuItems( IServiceLocator serviceLocator ) {
        List contactItems = new ArrayList();
        if ( ValueRuleRegistry.newNote.isActive() ) contactItems.add( newNoteItem( serviceLocator ) );
        if ( ValueRuleRegistry.newTask.isActive() ) contactItems.add( newTaskItem( serviceLocator ) );
        if ( ValueRuleRegistry.newJournalEntry.isActive() ) contactItems.add( newJournalEntryItem( serviceLocator ) );
        if ( ValueRuleRegistry.newBookmark.isActive() ) contactItems.add( newBookmarkItem( serviceLocator ) );
        // The login item is gated by the newPassword rule.
        if ( ValueRuleRegistry.newPassword.isActive() ) contactItems.add( newLoginItem( serviceLocator ) );
        if ( ValueRuleRegistry.newContact.isActive() ) contactItems.add( newContactItem( serviceLocator ) );
        if ( ValueRuleRegistry.newCard.isActive() ) contactItems.add( newCardItem( serviceLocator ) );
        if ( ValueRuleRegistry.newCreditCard.isActive() ) contactItems.add( newCreditCardItem( serviceLocator ) );
        if ( ValueRuleRegistry.newTaskContext.isActive() ) contactItems.add( newTaskContextItem( serviceLocator ) );
        if ( ValueRuleRegistry.newCardTemplate.isActive() ) contactItems.add( newCardTemplateItem( serviceLocator ) );

        List folderItems = new ArrayList();
        if ( ValueRuleRegistry.newFolder.isActive() ) folderItems.add( newFolderItem( serviceLocator ) );
        if ( ValueRuleRegistry.newTaskList.isActive() ) folderItems.add( newTaskListItem( serviceLocator ) );
        if ( ValueRuleRegistry.newContactList.isActive() ) folderItems.add( newContactListItem( serviceLocator ) );
        if ( ValueRuleRegistry.newJournal.isActive() ) folderItems.add( newJournalItem( serviceLocator ) );


        // Example: if only newNote and newFolder are active, the result is note, separator,
        // folder. If only folder rules are active, there is no separator. If no rule is active,
        // the list is empty.
        if ( contactItems.size() > 0 && folderItems.size() > 0 ) {
            contactItems.add( new Separator() );
        }
        contactItems.addAll( folderItems );
        return contactItems;
    }

    /**
     * Bookmark command. The contribution id is null, and a separate greyed image is supplied for
     * the disabled state.
     */
    public static CommandContributionItem newBookmarkItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter folderItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newBookmark", CommandContributionItem.STYLE_PUSH );
        folderItem.label = Messages.getMessage( "cmd.newBookmark.label" );
        folderItem.mnemonic = Messages.getMessage( "cmd.newBookmark.mn" );
        folderItem.icon = Activator.getImageDescriptor( "icons/stock/web-favorite_aw_16.png" );
        folderItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/web-favorite_aw_16d.png" );

        return new CommandContributionItem( folderItem );
    }

    /**
     * Login command bound to the newPassword command id, with labels under the newLogin keys. No
     * disabled icon is set.
     */
    public static CommandContributionItem newLoginItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter loginItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newPassword", CommandContributionItem.STYLE_PUSH );
        loginItem.label = Messages.getMessage( "cmd.newLogin.label" );
        loginItem.mnemonic = Messages.getMessage( "cmd.newLogin.mn" );
        loginItem.icon = Activator.getImageDescriptor( "icons/stock/Keywords_pi2b_16.png" );

        return new CommandContributionItem( loginItem );
    }

    /**
     * Contact command with its own enabled and disabled card icons.
     */
    public static CommandContributionItem newContactItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter contactItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newContact", CommandContributionItem.STYLE_PUSH );
        contactItem.label = Messages.getMessage( "cmd.newContact.label" );
        contactItem.mnemonic = Messages.getMessage( "cmd.newContact.mn" );
        contactItem.icon = Activator.getImageDescriptor( "icons/stock/Contact_Card_pi_16.png" );
        contactItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/Contact_Card_pi_16d.png" );

        return new CommandContributionItem( contactItem );
    }

    /**
     * Card command with matching enabled and disabled file-card icons.
     */
    public static CommandContributionItem newCardItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter cardItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newCard", CommandContributionItem.STYLE_PUSH );
        cardItem.label = Messages.getMessage( "cmd.newCard.label" );
        cardItem.mnemonic = Messages.getMessage( "cmd.newCard.mn" );
        cardItem.icon = Activator.getImageDescriptor( "icons/stock/file-card_aw_16.png" );
        cardItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/file-card_aw_16d.png" );

        return new CommandContributionItem( cardItem );
    }

    /**
     * Credit card command. Only the enabled icon is set.
     */
    public static CommandContributionItem newCreditCardItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter creditCardItem = new CommandContributionItemParameter( serviceLocator,
                null,"com.fensalix.bfolders.newCreditCard", CommandContributionItem.STYLE_PUSH );
        creditCardItem.label = Messages.getMessage( "cmd.newCreditCard.label" );
        creditCardItem.mnemonic = Messages.getMessage( "cmd.newCreditCard.mn" );
        creditCardItem.icon = Activator.getImageDescriptor( "icons/stock/CreditCard1_il_16.png" );

        return new CommandContributionItem( creditCardItem );
    }

    /**
     * Task context command using the newTaskContext id and message keys. Only the enabled icon is
     * set.
     */
    public static CommandContributionItem newTaskContextItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter creditCardItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newTaskContext", CommandContributionItem.STYLE_PUSH );
        creditCardItem.label = Messages.getMessage( "cmd.newTaskContext.label" );
        creditCardItem.mnemonic = Messages.getMessage( "cmd.newTaskContext.mn" );
        creditCardItem.icon = Activator.getImageDescriptor( "icons/stock/EMail__Black_il_16.png" );

        return new CommandContributionItem( creditCardItem );
    }

    /**
     * Card template command with separate enabled and disabled template icons.
     */
    public static CommandContributionItem newCardTemplateItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter creditCardItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newCardTemplate", CommandContributionItem.STYLE_PUSH );
        creditCardItem.label = Messages.getMessage( "cmd.newCardTemplate.label" );
        creditCardItem.mnemonic = Messages.getMessage( "cmd.newCardTemplate.mn" );
        creditCardItem.icon = Activator.getImageDescriptor( "icons/stock/Templates3_c_16.png" );
        creditCardItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/Templates3_c_16d.png" );

        return new CommandContributionItem( creditCardItem );
    }


    /**
     * Folder command, which heads the folder group in createMenuItems. Only the enabled icon is
     * set.
     */
    public static CommandContributionItem newFolderItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter folderItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newFolder", CommandContributionItem.STYLE_PUSH );
        folderItem.label = Messages.getMessage( "cmd.newFolder.label" );
        folderItem.mnemonic = Messages.getMessage( "cmd.newFolder.mn" );
        folderItem.icon = Activator.getImageDescriptor( "icons/stock/FolderOpened_Yellow_il_16.png" );

        return new CommandContributionItem( folderItem );
    }

    /**
     * Task list command. Its disabled icon points to the same image file as its enabled icon.
     */
    public static CommandContributionItem newTaskListItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter folderItem = new CommandContributionItemParameter( serviceLocator,
                null, "com.fensalix.bfolders.newTaskList", CommandContributionItem.STYLE_PUSH );
        folderItem.label = Messages.getMessage( "cmd.newTaskList.label" );
        folderItem.mnemonic = Messages.getMessage( "cmd.newTaskList.mn" );
        folderItem.icon = Activator.getImageDescriptor( "icons/stock/Tasklist4_c_16.png" );
        folderItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/Tasklist4_c_16.png" );

        return new CommandContributionItem( folderItem );
    }

    /**
     * Contact list command in the folder group. Only the enabled icon is set.
     */
    public static CommandContributionItem newContactListItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter folderItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newContactList", CommandContributionItem.STYLE_PUSH );
        folderItem.label = Messages.getMessage( "cmd.newContactList.label" );
        folderItem.mnemonic = Messages.getMessage( "cmd.newContactList.mn" );
        folderItem.icon = Activator.getImageDescriptor( "icons/stock/Contacts_il_16.png" );

        return new CommandContributionItem( folderItem );
    }

    /**
     * Journal command in the folder group. Only the enabled icon is set.
     */
    public static CommandContributionItem newJournalItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter folderItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newJournal", CommandContributionItem.STYLE_PUSH );
        folderItem.label = Messages.getMessage( "cmd.newJournal.label" );
        folderItem.mnemonic = Messages.getMessage( "cmd.newJournal.mn" );
        folderItem.icon = Activator.getImageDescriptor( "icons/stock/Notebook2_il_16.png" );

        return new CommandContributionItem( folderItem );
    }

    /**
     * Journal entry command. Its disabled icon is the same image file as its enabled one.
     */
    public static CommandContributionItem newJournalEntryItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter cardItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newJournalEntry", CommandContributionItem.STYLE_PUSH );
        cardItem.label = Messages.getMessage( "cmd.newJournalEntry.label" );
        cardItem.mnemonic = Messages.getMessage( "cmd.newJournalEntry.mn" );
        cardItem.icon = Activator.getImageDescriptor( "icons/stock/JEntry_c_16.png" );
        cardItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/JEntry_c_16.png" );

        return new CommandContributionItem( cardItem );
    }

    /**
     * Task command. Its disabled icon is the same image file as its enabled one.
     */
    public static CommandContributionItem newTaskItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter cardItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newTask", CommandContributionItem.STYLE_PUSH );
        cardItem.label = Messages.getMessage( "cmd.newTask.label" );
        cardItem.mnemonic = Messages.getMessage( "cmd.newTask.mn" );
        cardItem.icon = Activator.getImageDescriptor( "icons/stock/Task4_c_16.png" );
        cardItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/Task4_c_16.png" );

        return new CommandContributionItem( cardItem );
    }

    /**
     * Note command, which comes first in the item group when active, with separate enabled and
     * disabled document icons.
     */
    public static CommandContributionItem newNoteItem( IServiceLocator serviceLocator ) {
        CommandContributionItemParameter cardItem = new CommandContributionItemParameter( serviceLocator, null,
                "com.fensalix.bfolders.newNote", CommandContributionItem.STYLE_PUSH );
        cardItem.label = Messages.getMessage( "cmd.newNote.label" );
        cardItem.mnemonic = Messages.getMessage( "cmd.newNote.mn" );
        cardItem.icon = Activator.getImageDescriptor( "icons/stock/TextDocument_av_16.png" );
        cardItem.disabledIcon = Activator.getImageDescriptor( "icons/stock/TextDocument_av_16d.png" );

        return new CommandContributionItem( cardItem );
    }

}
