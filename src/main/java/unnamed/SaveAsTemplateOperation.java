/*
 * Copies the layout of the selected card into a new card template under the template list, inside
 * a transaction. doWork checks canSaveAsTemplate, creates the template through addCardItem and
 * then navigates the templates view to it. Only field definitions are copied: custom field names,
 * types and emphasis, plus the icon value.
 */
package unnamed;

import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

/**
 * Saves current entry as a new form.
 */
public class SaveAsTemplateOperation extends TransactionCommand {

  /**
   * Set by the constructor and written into the new template's title property.
   */
  private String title;

  public SaveAsTemplateOperation(String title) {
    super(CMsg.getMessage("saveAsTemplateOperation.saveAsTemplate")); //$NON-NLS-1$
    this.title = title;
  }

  @Override
  protected void doWork(Transaction t, IProgressMonitor monitor) {
    SelectionState selectionState = root.getCurrentLocation();
    // A selection that does not qualify ends the command quietly, with nothing created.
    if (!canSaveAsTemplate(selectionState,t)) return;

    // create the item
    Object templateList = TransactionHelper.getCardTemplateList(t);
    Object source = selectionState.getSingleSelection();
    if (source == null) return;

    Object target = addCardItem(templateList,source,t);

    // refresh navigator
    root.navigateTo(t,monitor,ElementKind.TEMPLATES,ElementKind.TEMPLATES.getRoot(t),target);
  }

  private Object addCardItem(Object templateList, Object source, Transaction t) {
    // create item
    Object target = t.addItem(templateList,CardTemplateItemType.CARD_TEMPLATE_TYPE);
    t.setPropertyAsString(target,CardTemplateItemType.TITLE_PROPERTY,title);

    // copy custom fields
    AbstractEntry[] fields = CardItemType.getInstance().createView(services.settings).fields;
    for (AbstractEntry f: fields) {
      if (f instanceof CustomField) {
        CustomField custom = (CustomField)f;
        custom.setDisplayName(custom.getDisplayName(t,source),t,target);
        FieldDataType type = custom.getFieldType(t,source);
        // AUTO types and NORMAL emphasis are not written, so the template keeps its defaults for
        // those.
        if (type != FieldDataType.AUTO) {
          custom.setType(type,t,target);
        }
        FieldEmphasis emphasis = custom.getValidator(t,source);
        if (emphasis != FieldEmphasis.NORMAL) {
          custom.setFlag(emphasis,t,target);
        }
      } else if (f instanceof PropertyDescriptor) {
        PropertyDescriptor desc = (PropertyDescriptor)f;
        if (desc.getFieldType(t,source) == FieldDataType.ICON) {
          desc.setValue(desc.formatValue(t,source,SettingsBase.getInstance().getFormats()),t,target);
        }
      }
    }

    return target;
  }

  /**
   * Returns true only for a single selected item that is not a ContainerNode and whose primary
   * type is "jla:Card"; either argument being null gives false.
   */
  static boolean canSaveAsTemplate(SelectionState selectionState, Transaction t) {
    if (selectionState == null || t == null) return false;

    Object selectedItem = selectionState.getSingleSelection();
    if (selectedItem == null)   return false;
    if (selectedItem instanceof ContainerNode) return false;
    if (!"jla:Card".equals(t.getPrimaryType(selectedItem))) return false; //$NON-NLS-1$
    return true;
  }

}
