/*
 * Defines the one item type used for stored card templates. Its form has a title, an icon, ten
 * custom fields, notes and a note mixin. The private constructor builds that form descriptor once,
 * and createView returns it for any context. getLabelFor reads the title property, getInstance
 * creates the instance lazily on its first call, accepts rejects every type name, and getKind
 * returns null.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class CardTemplateItemType extends ItemType {

  /**
   * Created by the first getInstance call and returned unchanged by every later call.
   */
  private static CardTemplateItemType instance = null;

  public static final String CARD_TEMPLATE_TYPE = "jla:CardTemplate";
  public static final String TITLE_PROPERTY = "jla:title";

  /**
   * Built once in the constructor, so every createView caller receives this same descriptor
   * object.
   */
  FormDescriptor view = null;

  private CardTemplateItemType() {
    //
    // The following is the item type for an actual template
    // when the user selects save-as-template or create-item-from-template
    // these are the available options.
    //
    AbstractEntry[] creationFields = {
      // Title
      new PropertyDescriptor(TITLE_PROPERTY, CMsg.getMessage("itemType.titleProperty"),
          EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE, FieldEmphasis.STRONG), //$NON-NLS-1$

      // Icon
      new PropertyDescriptor("jla:icn", CMsg.getMessage("itemType.icon"), //$NON-NLS-1$ //$NON-NLS-2$
          EditMode.ALWAYS, FieldDataType.ICON),
      // custom fields
      (AbstractEntry)new CustomField("1"), 
      new CustomField("2"),
      new CustomField("3"),
      new CustomField("4"),
      new CustomField("5"),
      new CustomField("6"),
      new CustomField("7"),
      new CustomField("8"),
      new CustomField("9"),
      new CustomField("10"),
      // Notes
      new NotesFieldDescriptor(CMsg.getMessage("itemType.notes"), true, ItemKind.NOTE), //$NON-NLS-1$

      // apply the mixins after
      new MixinProperty("jla:HasNote")
    };

    view = new FormDescriptor(
        CARD_TEMPLATE_TYPE,
        CMsg.getMessage("cardTemplateItemType.cardTemplateFormDescriptor"),
        true,
        ItemKind.CARD,
        null,creationFields);
  }

  public static CardTemplateItemType getInstance() {
    if (instance == null) instance = new CardTemplateItemType();
    return instance;
  }

  @Override
  public String getLabelFor(Transaction t, Object item, DateFormats formats) {
    // The label is the template's title text; the formats argument plays no part in it.
    return t.getPropertyAsText(item, TITLE_PROPERTY);
  }

  @Override
  public String getName() {
    return CARD_TEMPLATE_TYPE;
  }

  @Override
  public boolean accepts(String typeName) {
    return false;
  }

  @Override
  public FormDescriptor createView(FormContext context) {
    return view;
  }

  @Override
  void prepare(Transaction t, Object item) {}

  @Override
  /**
   * This creation method always returns null.
   */
  public ItemKind getKind(Transaction t, Object item, DateFormats formats) {
    return null;
  }

}
