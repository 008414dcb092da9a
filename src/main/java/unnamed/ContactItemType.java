/*
 * Defines the contact item type as a singleton whose constructor builds one fixed form of contact
 * fields grouped into sections. It also builds a display label for a contact node from the node's
 * name and company, following the configured name format. createView returns that same form for
 * every context, getKind always reports a business card, and accepts rejects every type string.
 * getLabelFor reads the name and company as text through the transaction. It then either uses the
 * name as stored or splits it into parts with the shared name formatter, and joins the parts in
 * the order the format chooses.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class ContactItemType extends ItemType {

    /**
     * The constructor is private, so instances come only from getInstance. The order of the
     * entries matters, because ItemCollector puts each property or custom field into the group
     * opened by the most recent NotesFieldDescriptor before it.
     */
    private ContactItemType(){
        // Entries come in display order: name, title, company, website, email and mobile; then a
        // custom section with five numbered custom fields; then the work address, phone, second
        // phone and fax; then the home address and phone; and last a notes section that ends with
        // the jla:HasNote mixin. The second work phone's label is the shared phone label with " 2"
        // appended.
        AbstractEntry[] elements = new AbstractEntry[]
            { new PropertyDescriptor(
                NAME_PROPERTY,
                CMsg.getMessage("contactItemType.nameProperty"),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.PERSON_NAME,
                FieldEmphasis.STRONG ),
            new PropertyDescriptor(
                JTITLE_PROPERTY,
                CMsg.getMessage("itemType.titleProperty"),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.TITLE,
                FieldEmphasis.EMPHASIZED ),
            new PropertyDescriptor(
                ORG_PROPERTY,
                CMsg.getMessage("contactItemType.company"),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.TITLE,
                FieldEmphasis.STRONG ),
            new PropertyDescriptor(
                URL_PROPERTY,
                CMsg.getMessage("contactItemType.website"),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.URI_UNC ),
            new PropertyDescriptor(
                EMAIL_PROPERTY,
                CMsg.getMessage("contactItemType.email"),
                EditMode.ALWAYS,
                FieldDataType.EMAIL ),
            new PropertyDescriptor(
                TELCELL_PROPERTY,
                CMsg.getMessage("contactItemType.mobile"),
                EditMode.ALWAYS,
                FieldDataType.PHONE ),
            // ext
            new NotesFieldDescriptor(
                CMsg.getMessage("itemType.custom"),
                false,
                ItemKind.CUSTOM_SECTION ),
            new CustomField( "1"),
            new CustomField( "2"),
            new CustomField( "3"),
            new CustomField( "4"),
            new CustomField( "5"),
            // work address
            new NotesFieldDescriptor(
                CMsg.getMessage("contactItemType.work"),
                true,
                ItemKind.OFFICE_BLOCK ),
            new PropertyDescriptor(
                ADRWORK_PROPERTY,
                CMsg.getMessage( "contactItemType.address" ),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.MAILING_ADDRESS ),
            new PropertyDescriptor(
                TELWORK_PROPERTY,
                CMsg.getMessage("itemType.phone"),
                EditMode.ALWAYS,
                FieldDataType.PHONE ),
            new PropertyDescriptor(
                TELWORK2_PROPERTY,
                String.format( "%s 2", CMsg.getMessage("itemType.phone") ),
                EditMode.ALWAYS,
                FieldDataType.PHONE ),
            new PropertyDescriptor(
                FAXWORK_PROPERTY,
                CMsg.getMessage("contactItemType.fax"),
                EditMode.ALWAYS,
                FieldDataType.PHONE ),
            // home address
            new NotesFieldDescriptor(
                CMsg.getMessage("contactItemType.home"),
                true,
                ItemKind.HOME ),
            new PropertyDescriptor(
                ADRHOME_PROPERTY,
                CMsg.getMessage( "contactItemType.address" ),
                EditMode.EDIT_MODE_ONLY,
                FieldDataType.MAILING_ADDRESS ),
            new PropertyDescriptor(
                TELHOME_PROPERTY,
                CMsg.getMessage("itemType.phone"),
                EditMode.ALWAYS,
                FieldDataType.PHONE ),
            // notes
            new NotesFieldDescriptor(
                CMsg.getMessage("itemType.notes"),
                true,
                ItemKind.NOTE ),
            new MixinProperty( "jla:HasNote" )
            };

        // The field list is wrapped as the contact form with the business-card kind. Only
        // getInstance calls the constructor, and it calls it once, so this form is built once and
        // shared.
        descriptor = new FormDescriptor(
            CONTACT_TYPE,
            CMsg.getMessage("contactItemType.contactFormDescriptor"),
            true,
            ItemKind.BUSINESS_CARD,
            null,
            elements);

    }

    /**
     * getName returns this type name. The property name constants below are the keys the field
     * descriptors use and the keys getLabelFor reads.
     */
    public static final String CONTACT_TYPE = "jla:Contact";
    public static final String NAME_PROPERTY = "jlas:name";
    public static final String EMAIL_PROPERTY = "jlas:email";
    public static final String TELCELL_PROPERTY = "jlas:telcell";
    public static final String URL_PROPERTY = "jlas:url";
    public static final String ORG_PROPERTY = "jlas:org";
    public static final String JTITLE_PROPERTY = "jlas:jtitle";
    public static final String TELWORK_PROPERTY = "jlas:telwork";
    public static final String TELWORK2_PROPERTY = "jlas:telwork2";
    public static final String FAXWORK_PROPERTY = "jlas:faxwork";
    public static final String ADRWORK_PROPERTY = "jlas:adrwork";
    public static final String TELHOME_PROPERTY = "jlas:telhome";
    public static final String ADRHOME_PROPERTY = "jlas:adrhome";

    @Override
    public String getName() {
        return CONTACT_TYPE;
    }

    @Override
    public String getLabelFor( Transaction tx, Object node, DateFormats formats ) {
        // The code expects both reads to return text: tcomp.length() is called below with no null
        // check.
        String tname = (String) tx.getPropertyAsText( node, NAME_PROPERTY );
        String tcomp = (String) tx.getPropertyAsText( node, ORG_PROPERTY );
        StringBuilder label = new StringBuilder();
        NameFormat nf = SettingsBase.getInstance().getNameFormat();
        // In this format the stored name is used unparsed. For example, name "Ann Lee" with
        // company "Acme" gives "Ann Lee (Acme)", and an empty name gives "(Acme)" with no leading
        // space. An empty company adds nothing.
        if ( NameFormat.FULLNAME_COMPANY.equals( nf ) ) {
            label.append( tname );
            // we have company to display.
            if ( tcomp.length() > 0 ) {
                if ( label.length() > 0 ) {
                    label.append( ' ' );
                }
                label.append( '(' );
                label.append( tcomp );
                label.append( ')' );
            }
        }
        else {

            // Every other format splits the name into parts. A part that the formatter leaves null
            // is skipped, and a space is added only when the label already holds text.
            NameParts np = new NameParts();
            BaseController.getInstance().nameFormatter.parseName( np, tname );

            // The name format is read again here instead of reusing nf. Any format that has no
            // case below reaches the default branch and throws AssertionError.
            switch ( SettingsBase.getInstance().getNameFormat() ) {
                // Example: first "Ann", middle "B", last "Lee", suffix "Jr" gives "Ann B Lee Jr",
                // and a name with only a last part gives "Lee".
                case FIRST_MIDDLE_LAST_SUFFIX:
                    // pattern: first middle last suffix
                    if ( np.first != null ) {
                        label.append( np.first );
                    }
                    if ( np.middle != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.middle );
                    }
                    if ( np.last != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.last );
                    }
                    if ( np.suffix != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.suffix );
                    }
                    break;
                // Example: last "Lee", first "Ann", company "Acme" gives "Lee, Ann (Acme)". The
                // comma is added only when a first or middle name follows the last name, so a name
                // with only a last part gives "Lee (Acme)".
                case LAST_FRIST_MIDDLE_COMPANY:
                    // pattern: last, first, middle (company)
                    if ( np.last != null ) {
                        label.append( np.last );
                        if ( np.first != null || np.middle != null ) {
                            label.append( "," );
                        }
                    }
                    if ( np.first != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.first );
                    }
                    if ( np.middle != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.middle );
                    }
                    if ( tcomp.length() > 0 ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( "(" );
                        label.append( tcomp );
                        label.append( ")" );
                    }
                    break;
                // Works like the previous case but leaves out the company. For example, last
                // "Lee", first "Ann", middle "B" gives "Lee, Ann B".
                case LAST_FIRST_MIDDLE:
                    // pattern: last, first middle
                    if ( np.last != null ) {
                        label.append( np.last );
                        if ( np.first != null || np.middle != null ) {
                            label.append( "," );
                        }
                    }
                    if ( np.first != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.first );
                    }
                    if ( np.middle != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( np.middle );
                    }
                    break;
                // The company comes first and the name parts go in parentheses, for example "Acme
                // (Lee, Ann)". With no company the label starts with "(", and with no name parts
                // only the company is shown.
                case COMPANY_LAST_FIRST_MIDDLE:
                    // pattern: company (last, first middle)
                    if ( tcomp.length() > 0 ) {
                        label.append( tcomp );
                    }
                    if ( np.last != null || np.first != null || np.middle != null ) {
                        if ( label.length() > 0 ) {
                            label.append( ' ' );
                        }
                        label.append( "(" );
                        if ( np.last != null ) {
                            label.append( np.last );
                            if ( np.first != null || np.middle != null ) {
                                label.append( "," );
                            }
                        }
                        // Spaces inside the parentheses depend on which earlier parts exist, not
                        // on the label's length, because the label already holds at least "("
                        // here. So first "Ann" alone gives "(Ann)" and not "( Ann)".
                        if ( np.first != null ) {
                            if ( np.last != null ) {
                                label.append( ' ' );
                            }
                            label.append( np.first );
                        }
                        if ( np.middle != null ) {
                            if ( np.last != null || np.first != null ) {
                                label.append( ' ' );
                            }
                            label.append( np.middle );
                        }
                        label.append( ")" );
                    }
                    break;
                // Only the company is shown, so an empty company gives an empty label.
                case COMPANY:
                    // pattern: company
                    if ( tcomp.length() > 0 ) {
                        label.append( tcomp );
                    }
                    break;
                default:
                    throw new AssertionError();
            }

        }

        return label.toString();
    }

    /**
     * Set once in the constructor and returned as it is by createView.
     */
    private FormDescriptor descriptor;

    // does nothing...
    @Override
    void prepare( Transaction tx, Object noteObj ) {
    }

    /**
     * Every contact node is a business card, whatever its content.
     */
    @Override
    public ItemKind getKind( Transaction tx, Object destObj, DateFormats formats ) {
        return ItemKind.BUSINESS_CARD;
    }

    /**
     * The context is ignored and the same descriptor object is returned each time, so a change one
     * caller makes to it is seen by all later callers.
     */
    @Override
    public FormDescriptor createView( FormContext context ) {
        return descriptor;
    }

    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static ContactItemType instance;

    public static ContactItemType getInstance(){
        if ( instance == null ) {
            instance = new ContactItemType();
        }
        return instance;
    }

    /**
     * Returns false for every type name, CONTACT_TYPE included.
     */
    @Override
    public boolean accepts( String type ) {
        return false;
    }

}
