/*
 * Defines the card item type as a lazily created singleton whose form layout is built once in the
 * constructor and then returned unchanged by createView. The form lists title, template and icon
 * properties, ten numbered custom fields, a notes field and a mixin entry, with labels taken from
 * the message bundle when the instance is built. A card's label is its title property, read
 * through the caller's transaction. Its kind is always CARD, whatever reference is passed in.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class CardItemType extends ItemType {

    public static final String CARD_TYPE_ID = "jla:Card";

    public static final String TITLE_PROPERTY = "jlas:title";

    public static final String ICON_PROPERTY = "jla:icn";

    public static final String TEMPLATE_PROPERTY = "jla:tmpl";

    /**
     * Built once per instance, so every createView call hands out this same object and all callers
     * share it.
     */
    private FormDescriptor formDescriptor;

    private static CardItemType instance;

    /**
     * Private, so instances come only from getInstance. The message lookups run here, so the
     * labels use whatever locale is active when the singleton is first created.
     */
    private CardItemType() {
        this.formDescriptor = new FormDescriptor(
                CARD_TYPE_ID,
                CMsg.getMessage("cardItemType.cardFormDescriptor"),
                true,
                ItemKind.CARD,
                null,
                new AbstractEntry[]
                {
                 new PropertyDescriptor(
                         TITLE_PROPERTY, CMsg.getMessage(
                                 "itemType.titleProperty"), EditMode.EDIT_MODE_ONLY,
                         FieldDataType.TITLE, FieldEmphasis.STRONG),
                 new PropertyDescriptor(
                         TEMPLATE_PROPERTY,
                         CMsg.getMessage("cardItemType.template"),
                         EditMode.EDIT_MODE_ONLY,
                         FieldDataType.CARD_TEMPLATE),
                 new PropertyDescriptor(
                         ICON_PROPERTY, CMsg.getMessage(
                                 "itemType.icon"), EditMode.ALWAYS, FieldDataType.ICON),
                 new CustomField("1"),
                 new CustomField("2"),
                 new CustomField("3"),
                 new CustomField("4"),
                 new CustomField("5"),
                 new CustomField("6"),
                 new CustomField("7"),
                 new CustomField("8"),
                 new CustomField("9"),
                 new CustomField("10"),
                 new NotesFieldDescriptor(CMsg
                         .getMessage("itemType.notes"), true,
                         ItemKind.NOTE),
                 new MixinProperty(
                         "jla:HasNote")

                });
    }

    @Override
    public String getLabelFor(Transaction transaction, Object reference, DateFormats context) {
        // Returns the stored title text as is; the date formats argument plays no part.
        return transaction.getPropertyAsText(reference, TITLE_PROPERTY);
    }

    @Override
    public String getName() {
        return CARD_TYPE_ID;
    }

    @Override
    void prepare(Transaction transaction, Object reference) {
    }

    @Override
    public ItemKind getKind(Transaction transaction, Object reference, DateFormats context) {
        return ItemKind.CARD;
    }

    @Override
    public FormDescriptor createView(FormContext context) {
        return this.formDescriptor;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CardItemType getInstance() {
        if (instance == null)
            instance = new CardItemType();
        return instance;
    }

    @Override
    public boolean accepts(String type) {
        // Accepts no type name, so this type never claims another type through accepts.
        return false;
    }
}
