/*
 * Background save command that commits the selection's pending edit through the Navigator. It also
 * offers static helpers that walk the whole item tree from the root to find cards based on a
 * template or to push template changes to them. execute is overridden directly, and doWork is left
 * empty. Template propagation copies custom field names, flags and types, fills empty values,
 * copies icons, and fills empty notes. getDirtyTemplateId tells a caller which template, if any,
 * has unsaved edits.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.ItemIterator;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.List;

public class SaveOperation extends TransactionCommand {

    /**
     * Both references are read from the shared controller once, when the operation object is
     * created.
     */
    protected BaseController controller = BaseController.getInstance();
    protected Navigator navigator = BaseController.getInstance().getContext();

    private SelectionState selection;
    private boolean keepLocal;
    private boolean replaceExisting;

    public SaveOperation(SelectionState selection, boolean keepLocal, boolean replaceExisting) {
        super(CMsg.getMessage("op.save.label"));
        this.selection = selection;
        this.keepLocal = keepLocal;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public boolean runInBackground() {
        return true;
    }

    public SelectionState getSelection() {
        return selection;
    }

    @Override
    protected void doWork(Transaction transaction, IProgressMonitor monitor) {
        // do nothing
    }

    @Override
    public OperationStatus execute(IProgressMonitor monitor, ServiceLocator services) {

        // No selection is treated as nothing to save and succeeds; a selection that is not editing
        // yields CANCEL.
        if (selection == null)
            return SimpleStatus.OK;

        if (!selection.isEditing())
            return SimpleStatus.CANCEL;

        try {
            // The selection is replaced by what commitEdit returns, so getSelection afterwards
            // gives the committed state.
            selection = navigator.commitEdit(selection, keepLocal, replaceExisting, monitor, getCache());
        } catch (Exception e) {
            // Any failure during the commit is turned into a status by handleError instead of
            // being thrown.
            return handleError(e);
        }

        return SimpleStatus.OK;

    }

    /**
     * Returns the matching card items in depth-first pre-order from the root; the list is empty
     * when none match.
     */
    public static List findCardsByTemplate(UniqueID templateId, Transaction transaction) {

        List cardList = new ArrayList();

        collectCards(transaction.getRootItem(), templateId, transaction, cardList);

        return cardList;

    }

    private static void collectCards(Object item, UniqueID templateId, Transaction transaction, List cardList) {

        // Check if this is a card
        if ("jla:Card".equals(transaction.getPrimaryType(item))) {

            // Check if this card is based on the specified template
            if (templateId.equals(transaction.getPropertyAsUniqueID(item, "jla:tmpl"))) {

                // If it is, collect it
                cardList.add(item);

            }

        }

        // Process all children recursively
        ItemIterator it = transaction.getItems(item);
        while (it.hasNext()) {
            collectCards(it.nextItem(), templateId, transaction, cardList);
        }

    }

    /**
     * Bulk mode is begun before the template lookup, so a missing template returns with bulk mode
     * begun and the monitor never started.
     */
    public static void applyTemplateGlobally(UniqueID templateId, Transaction transaction, IProgressMonitor monitor) {

        transaction.beginBulkMode();

        Object templateItem = TransactionHelper.findCardTemplateItem(templateId, transaction);

        if (templateItem == null)
            return;

        if (monitor != null)
            monitor.beginTask(CMsg.getMessage("op.applyTemplateGlobally.descr"), transaction.getItemCountEstimate());

        applyTemplateRecursive(transaction.getRootItem(), templateId, templateItem, monitor, transaction);

    }


    /**
     * Apply changes from template item to all of it's instances (recursively).
     */
	private static void applyTemplateRecursive(Object parentItem, UniqueID templateId, Object templateItem, IProgressMonitor monitor, Transaction transaction) {
		// Only jla:Card items whose jla:tmpl equals the template id are changed, but children of
		// every item are still visited.
		if ("jla:Card".equals(transaction.getPrimaryType(parentItem)))
			if (templateId.equals(transaction.getPropertyAsUniqueID(parentItem, "jla:tmpl")))
				applyTemplate(parentItem, transaction, templateItem);

		if (monitor != null)
			monitor.worked(1);

		// Process all children recursivly
		ItemIterator it = transaction.getItems(parentItem);
		while (it.hasNext())
			applyTemplateRecursive(it.nextItem(), templateId, templateItem, monitor, transaction);

	}

    private static void applyTemplate(Object item, Transaction transaction, Object templateItem) {

        // only change custom fields and icons

        CardItemType itemKind = CardItemType.getInstance();

        // Uses the field list from the card item type's view for the current settings to decide
        // which entries to copy.
        AbstractEntry[] entries = itemKind.createView(BaseController.getInstance().settings).fields;
        
        for (AbstractEntry entry : entries){
            
        	if (entry instanceof CustomField){

        		CustomField f = (CustomField)entry;
                // copy name from template
                String nameProp = f.getDisplayName(transaction, templateItem);
                // Name, flag and type are copied unconditionally, so the card's field layout
                // follows the template.
                f.setDisplayName(nameProp, transaction, item);

                // copy flag from template
                FieldEmphasis flagProp = f.getValidator(transaction, templateItem);
                f.setFlag(flagProp, transaction, item);

                // copy type from template
                FieldDataType typeProp = f.getFieldType(transaction, templateItem);
                f.setType(typeProp, transaction, item);

                // copy value from template if value is empty for item
                String valueProp = f.formatValue(transaction, templateItem, SettingsBase.getInstance().getFormats());
                // Values are copied only into blank fields. For example, template "A" with card "
                // " sets "A", while card "B" stays "B"; a blank template value copies nothing.
                if (valueProp.trim().length() > 0) {
                    String temp = f.formatValue(transaction, item, SettingsBase.getInstance().getFormats());
                    if (temp.trim().length() == 0) {
                        f.setValue(valueProp, transaction, item);
                    }
                }
            }else if (entry instanceof PropertyDescriptor){
        		PropertyDescriptor f = (PropertyDescriptor)entry;
				// The card's own field type decides whether this is an icon entry; the template's
				// icon text is then copied even when it is empty.
				if (f.getFieldType(transaction, item) == FieldDataType.ICON) {
                    // copy icon from template
                    String iconProp = f.formatValue(transaction, templateItem, SettingsBase.getInstance().getFormats());
                    f.setValue(iconProp, transaction, item);
                }
            }
        }

        // copy note from template if template note is not empty and item note is empty
        String notePropertyTemplate = transaction.getPropertyAsText(templateItem, "jlas:note");

        // The note is copied only when the template note is not blank and the card note is blank;
        // the jla:HasNote mixin is added with it.
        if (notePropertyTemplate.trim().length() > 0) {
            String notePropertyItem = transaction.getPropertyAsText(item, "jlas:note");
            if (notePropertyItem.trim().length() == 0) {
                transaction.setPropertyAsString(item, "jlas:note", notePropertyTemplate);
                transaction.addMixin(item, "jla:HasNote");

            }
        }

    }

    /**
     * Returns the id only for a single selected item that is not new, is dirty and is a
     * jla:CardTemplate; every other case returns null.
     */
    public static UniqueID getDirtyTemplateId(SelectionState state,Transaction transaction)
    {
        Object item = state.getSingleSelection();
        if(item!=null &&
                !transaction.isNew(item)
                && transaction.isDirty(item)
                && "jla:CardTemplate".equals(transaction.getPrimaryType(item)))
        {
            return transaction.getUniqueID(item);
        }
        return null;
    }

}
