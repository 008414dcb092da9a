/*
 * Defines the credit card item type as a lazily created singleton. The private constructor builds
 * the form descriptor once, and createView returns that same descriptor for any form context.
 * Labels come from the title property, the kind is always CREDIT_CARD, and prepare does nothing.
 * The public property keys name the values stored for a card item and read through a transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class CreditCardItemType extends ItemType {

    /**
     * Type identifier, also returned by getName.
     */
    public static final String CREDIT_CARD_TYPE_ID = "jla:CreditCard";

    public static final String TITLE_PROPERTY = "jlas:title";

    public static final String BRAND_PROPERTY = "jlas:brand";

    public static final String BANK_PROPERTY = "jlas:bank";

    public static final String NUMBER_PROPERTY = "jlas:number";

    public static final String HOLDER_PROPERTY = "jlas:holder";

    /**
     * Uses the jla: prefix, unlike the other field keys, which use jlas:.
     */
    public static final String EXPIRY_PROPERTY = "jla:expiry";

    public static final String CODE_PROPERTY = "jlas:code";

    public static final String PIN_PROPERTY = "jlas:pin";

    public static final String PASSWORD_PROPERTY = "jlas:pass";

    public static final String PHONE_PROPERTY = "jlas:tel";

    /**
     * Single shared instance, created on the first call to getInstance.
     */
    private static CreditCardItemType instance;

    /**
     * Built once in the constructor and handed out unchanged by createView.
     */
    private FormDescriptor formDescriptor;

    private CreditCardItemType() {
        // Entries are given in form order: title, brand and bank, then number, holder, expiry,
        // security code, PIN, password and phone. A custom section with five numbered custom
        // fields follows, then notes, then the HasNote mixin. The first five properties use
        // EDIT_MODE_ONLY and the next five use ALWAYS. Title and number get strong emphasis, and
        // brand gets emphasized.
        this.formDescriptor = new FormDescriptor(
                CREDIT_CARD_TYPE_ID,
                CMsg.getMessage("creditCardItemType.creditCard"),
                true,
                ItemKind.CREDIT_CARD,
                null,
                new AbstractEntry[]
                {
                 new PropertyDescriptor(
                         TITLE_PROPERTY,
                         CMsg.getMessage("itemType.titleProperty"),
                         EditMode.EDIT_MODE_ONLY,
                         FieldDataType.TITLE,
                         FieldEmphasis.STRONG),
                 new PropertyDescriptor(
                         BRAND_PROPERTY,
                         CMsg.getMessage("creditCardItemType.brand"),
                         EditMode.EDIT_MODE_ONLY,
                         FieldDataType.TITLE,
                         FieldEmphasis.EMPHASIZED),
                 new PropertyDescriptor(
                         BANK_PROPERTY,
                         CMsg.getMessage("bFolders4.stockTemplate.bankName"),
                         EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE),
                 new PropertyDescriptor(
                         NUMBER_PROPERTY,
                         CMsg
                                 .getMessage("creditCardItemType.cardNumber"),
                         EditMode.EDIT_MODE_ONLY,
                         FieldDataType.SECRET_NUMBER, FieldEmphasis.STRONG),
                 new PropertyDescriptor(
                         HOLDER_PROPERTY,
                         CMsg.getMessage("creditCardItemType.cardholderName"),
                         EditMode.EDIT_MODE_ONLY, FieldDataType.PERSON_NAME),
                 new PropertyDescriptor(
                         EXPIRY_PROPERTY,
                         CMsg.getMessage("creditCardItemType.validThru"),
                         EditMode.ALWAYS, FieldDataType.TEXT),
                 new PropertyDescriptor(
                         CODE_PROPERTY,
                         CMsg.getMessage("creditCardItemType.securityCode"),
                         EditMode.ALWAYS, FieldDataType.SECRET_NUMBER),
                 new PropertyDescriptor(
                         PIN_PROPERTY,
                         CMsg.getMessage("creditCardItemType.pin"),
                         EditMode.ALWAYS, FieldDataType.SECRET_NUMBER),
                 new PropertyDescriptor(
                         PASSWORD_PROPERTY,
                         CMsg.getMessage("itemType.password"),
                         EditMode.ALWAYS, FieldDataType.PASSWORD),
                 new PropertyDescriptor(
                         PHONE_PROPERTY,
                         CMsg.getMessage("itemType.phone"),
                         EditMode.ALWAYS, FieldDataType.PHONE),
                 new NotesFieldDescriptor(
                         CMsg.getMessage("itemType.custom"), false,
                         ItemKind.CUSTOM_SECTION),
                 new CustomField("1"),
                 new CustomField("2"),
                 new CustomField("3"),
                 new CustomField("4"),
                 new CustomField("5"),
                 new NotesFieldDescriptor(
                         CMsg.getMessage("itemType.notes"),
                         true,
                         ItemKind.NOTE),
                 new MixinProperty("jla:HasNote")
                });
    }

    @Override
    public String getLabelFor(Transaction transaction, Object reference, DateFormats context) {
        // The label is the title text read through the transaction; the date formats are not used.
        return transaction.getPropertyAsText(reference, TITLE_PROPERTY);
    }

    @Override
    public String getName() {
        return CREDIT_CARD_TYPE_ID;
    }

    /**
     * Nothing needs to be set up on a card item, so this override is empty.
     */
    @Override
    void prepare(Transaction transaction, Object reference) {

    }

    @Override
    public ItemKind getKind(Transaction transaction, Object reference, DateFormats context) {
        return ItemKind.CREDIT_CARD;
    }

    /**
     * Every context gets the same shared descriptor, so a change to it affects all card forms.
     */
    @Override
    public FormDescriptor createView(FormContext context) {
        return this.formDescriptor;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CreditCardItemType getInstance() {
        if (instance == null)
            instance = new CreditCardItemType();
        return instance;
    }

    @Override
    public boolean accepts(String type) {
        return false;
    }
}
