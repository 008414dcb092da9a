/*
 * The single item type for login entries, created on the first getInstance call. It builds its
 * form descriptor lazily on the first createView call and then reuses it. Labels come from the
 * title property. The kind is decided from the location text. It accepts no extra properties.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

public class PasswordItemType extends ItemType {

    public static final String PASSWORD_TYPE_ID = "jla:Password";

    public static final String USER_PROPERTY = "jlas:user";
    public static final String PASS_PROPERTY = "jlas:pass";
    public static final String TITLE_PROPERTY = "jlas:title";
    public static final String LOCATION_PROPERTY = "jlas:location";

    /**
     * One auto-fill field id for the desktop context and another for every other context.
     */
    private static final String DESKTOP_AUTO_FILL_ID = "jla:lad";
    private static final String BROWSER_AUTO_FILL_ID = "jla:laa";

    private FormDescriptor loginForm;
    private static PasswordItemType instance;

    private PasswordItemType() {}

    public static String getAutoFillId( FormContext context ) {
        // Any context other than DESKTOP, including null, gets the browser id.
        return context == FormContext.DESKTOP ?
               DESKTOP_AUTO_FILL_ID :
               BROWSER_AUTO_FILL_ID;
    }

    private void buildLoginForm( FormContext context ) {
        // Field order sets form order: title, location, user, password, auto-fill aid, a custom
        // section with five numbered custom fields, notes, and the HasNote mixin. Title and
        // location are editable only in edit mode.
        AbstractEntry fields[] = new AbstractEntry[] {
                new PropertyDescriptor( TITLE_PROPERTY, CMsg.getMessage( "itemType.titleProperty" ), EditMode.EDIT_MODE_ONLY, FieldDataType.TITLE, FieldEmphasis.STRONG ),
                new PropertyDescriptor( LOCATION_PROPERTY, CMsg.getMessage( "itemType.locationProperty" ), EditMode.EDIT_MODE_ONLY, FieldDataType.URI_UNC ),
                new PropertyDescriptor( USER_PROPERTY, CMsg.getMessage( "passwordItemType.username" ), EditMode.ALWAYS, FieldDataType.TEXT ),
                new PropertyDescriptor( PASS_PROPERTY, CMsg.getMessage( "itemType.password" ), EditMode.ALWAYS, FieldDataType.PASSWORD ),
                new PropertyDescriptor( getAutoFillId( context ), CMsg.getMessage( "loginAid.autoFill" ), EditMode.ALWAYS, FieldDataType.LOGIN_AID ),
                new NotesFieldDescriptor( CMsg.getMessage( "itemType.custom" ), false, ItemKind.CUSTOM_SECTION ),
                new CustomField( "1" ),
                new CustomField( "2" ),
                new CustomField( "3" ),
                new CustomField( "4" ),
                new CustomField( "5" ),

                new NotesFieldDescriptor( CMsg.getMessage( "itemType.notes" ), true, ItemKind.NOTE ),

                new MixinProperty( "jla:HasNote" )
        };

        // The descriptor is keyed by the type id and uses the KEY kind.
        this.loginForm = new FormDescriptor( PASSWORD_TYPE_ID, CMsg.getMessage( "passwordItemType.loginFormDescriptor" ),
                true, ItemKind.KEY, null, fields );
    }


    @Override
    public String getLabelFor( Transaction tx, Object itemId, DateFormats formats ) {
        return tx.getPropertyAsText( itemId, TITLE_PROPERTY );
    }

    @Override
    public String getName() {
        return PASSWORD_TYPE_ID;
    }

    @Override
    void prepare( Transaction tx, Object itemId ) {
        /* Nothing to do */
    }

    @Override
    public ItemKind getKind( Transaction tx, Object itemId, DateFormats formats ) {
        // A location containing a dot is treated as a web address
        String loc = tx.getPropertyAsText( itemId, LOCATION_PROPERTY );
        // Example: "example.org" contains a dot and gives WEBLOGIN, while "Server room" gives KEY.
        return loc.indexOf( "." ) > -1 ? ItemKind.WEBLOGIN : ItemKind.KEY;
    }

    @Override
    public boolean accepts( String propertyName ) {
        // Always returns false, so no property is accepted beyond those in the form.
        return false;
    }

    @Override
    public FormDescriptor createView( FormContext context ) {
        // The form is built once with the context of the first call. Later calls return that same
        // form whatever context they pass, including its auto-fill id.
        if ( this.loginForm == null ) {
            this.buildLoginForm( context );
        }
        return this.loginForm;
    }

    public static PasswordItemType getInstance() {
        if ( instance == null ) {
            instance = new PasswordItemType();
        }
        return instance;
    }

}
