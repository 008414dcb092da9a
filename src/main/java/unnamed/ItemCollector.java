/*
 * Base for views that turn a form descriptor into a list of field groups for one stored object,
 * then prepare each field for display. collect walks the descriptor recursively: it merges a base
 * form first and inlines mixin forms under named groups from the provider. removeHidden then
 * removes hidden fields and empty groups, and fillDisplayInfo and formatValue produce each field's
 * display settings and text. The root key is read from the provider once at construction, while
 * fillDisplayInfo reads the provider's current value. updateFilter sets or clears the search
 * pattern according to the current selection.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ItemCollector {

    protected ObjectHolder provider;

    /**
     * Holds the provider's value as read in the constructor. removeHidden, fillDisplayInfo and
     * formatValue query fields against this node.
     */
    protected Object rootKey;

    /**
     * Not set in this class, so it stays false unless a subclass sets it. It changes which fields
     * removeHidden drops, which fields are enabled, and whether auto-typed fields are reclassified
     * and masked.
     */
    protected boolean readOnly;

    protected BaseController app;

    protected Pattern filterPattern;

    public ObjectHolder getProvider() {
        return provider;
    }

    protected FormContext lookup;

    protected ItemCollector( ObjectHolder provider, BaseController app, FormContext lookup ) {
        this.provider = provider;
        rootKey = this.provider.getValue();
        this.app = app;
        this.lookup = lookup;
    }

    /**
     * The transaction command becomes the parent of the top-level fields. The capacity of 5 only
     * sizes the list at the start.
     */
    protected List collect( FormDescriptor descriptor, NamedTransactionCommand transactionCommand ) {
        ArrayList l = new ArrayList( 5 );
        collectInto( descriptor, transactionCommand, l );
        return l;
    }

    /**
     * Appends to target in descriptor order, base form first. A property field joins the last
     * group, and a group created with no descriptor is added first when the list is empty. A notes
     * descriptor starts a new group. A mixin's fields are collected against a named group that the
     * provider adds, so they join the current last group or the sections the mixin defines. Any
     * other entry type throws Error.
     */
    private void collectInto( FormDescriptor descriptor, ViewNode parent, List target ) {

        if ( descriptor.baseId != null ) {
            // The result of find is used with no null check, so baseId must name a registered
            // type; only a null view from createView is skipped.
            FormDescriptor baseDescriptor = ExtensionRegistry.find( descriptor.baseId ).createView( lookup );
            if ( baseDescriptor != null ) {
                collectInto( baseDescriptor, parent, target );
            }
        }

        if ( descriptor.fields != null ) {
            for ( int i = 0; i < descriptor.fields.length; i++ ) {
                AbstractEntry entry = descriptor.fields[i];
                if ( entry instanceof TypedProperty ) {
                    // For example, a form whose first entry is a property field gets a leading
                    // group, so that the field has a group to join.
                    if ( target.size() == 0 ) {
                        target.add( FieldGroup.create() );
                    }
                    FieldGroup group = (FieldGroup) target.get( target.size() - 1 );
                    TypedProperty t = (TypedProperty) entry;
                    group.entries.add( new ProviderPair( t, parent ) );
                }
                else if ( entry instanceof NotesFieldDescriptor ) {
                    target.add( FieldGroup.create( (NotesFieldDescriptor) entry ) );
                }
                else if ( entry instanceof MixinProperty ) {
                    String mixinName = ( (MixinProperty) entry ).name;
                    collectInto( ExtensionRegistry.find( mixinName ).createView( lookup ),
                                 provider.addNamedGroup( mixinName ), target );
                }
                else {
                    throw new Error();
                }
            }
        }
    }

    protected void updateFilter( SelectionState sel ) {
        filterPattern = null;

        boolean filter = sel.getDataView() == ElementKind.PATTERN;
        if ( filter ) {
            filterPattern = BaseController.getInstance().undoManager.getPattern();
        }

    }

    /**
     * When readOnly is false, a field is removed if the provider reports it absent on the root
     * node or if its type is ICON or CARD_TEMPLATE. When readOnly is true, every field is kept.
     * The iterators' remove is used so that the lists can shrink during the loop.
     */
    protected void removeHidden( List groups, final Transaction tx ) {
        if ( !readOnly ) {
            for ( Iterator g = groups.iterator(); g.hasNext(); ) {
                FieldGroup group = (FieldGroup) g.next();
                for ( Iterator it = group.entries.iterator(); it.hasNext(); ) {
                    final ProviderPair p = (ProviderPair) it.next();
                    FieldDataType fieldType = p.provider.getFieldType( tx, rootKey );
                    if ( !p.provider.isPresent( tx, rootKey )
                         || fieldType == FieldDataType.ICON
                         || fieldType == FieldDataType.CARD_TEMPLATE ) {
                        it.remove();
                    }
                }
            }
        }
        // remove empty groups
        for ( Iterator g = groups.iterator(); g.hasNext(); ) {
            // This pass runs whatever readOnly is, so it also drops groups that were emptied
            // above, along with groups that never had entries.
            FieldGroup group = (FieldGroup) g.next();
            if ( group.entries.size() == 0 ) {
                g.remove();
            }
        }
    }

    protected void fillDisplayInfo( FieldDisplay info, TypedProperty property, Transaction tx ) {

        info.property = property;
        // Type, validator and display name are taken from the provider's current value, which can
        // differ from rootKey after reload.
        info.formats = SettingsBase.getInstance().getFormats();

        Object row = provider.getValue();
        info.fieldType = property.getFieldType( tx, row );
        info.validator = property.getValidator( tx, row );
        info.displayName = property.getDisplayName( tx, row );

        EditMode editor = property.getEditor();
        // A field is enabled only when its display name is non-empty. An EDIT_MODE_ONLY field is
        // enabled exactly when readOnly is true, an ALWAYS field whatever readOnly is, and any
        // other mode never. For example, with readOnly false the name field is disabled and the
        // email field is enabled.
        boolean active = info.displayName.length() > 0
                         && ( editor == EditMode.EDIT_MODE_ONLY ? readOnly
                                                                : ( editor == EditMode.ALWAYS ) );

        info.enabled = active;

        // A custom field typed AUTO gets a concrete type from its text, tested in this order:
        // phone (only when phone recognition is on), email, URL or email, and otherwise TEXT. A
        // value that matches both email patterns becomes EMAIL, because email is tested first. The
        // value is cast to String, so it must be text.
        if ( !readOnly && property instanceof CustomField
             && info.fieldType == FieldDataType.AUTO ) {
            String stringValue = (String) property.getValue( tx, row );
            SettingsBase settings = SettingsBase.getInstance();
            if ( settings.isRecognizePhoneNumbers()
                 && PatternUtils.isPhoneNumber( stringValue ) ) {
                info.fieldType = FieldDataType.PHONE;
            }
            else if ( PatternUtils.emailPattern.matcher( stringValue ).matches() ) {
                info.fieldType = FieldDataType.EMAIL;
            }
            else if ( PatternUtils.urlOrEmailPattern.matcher( stringValue ).matches() ) {
                info.fieldType = FieldDataType.URI_UNC;
            }
            else {
                info.fieldType = FieldDataType.TEXT;
            }
        }

        // special handling Card template
        boolean isTemplate = "jla:CardTemplate".equals( tx.getPrimaryType( rootKey ) );
        // Whether the field is a template depends on the root node's primary type, not on the
        // field itself.
        info.template = isTemplate;
        info.custom = property instanceof CustomField;

        // mask password and secret number fields outside edit mode and templates
        boolean isPassword = false;
        // Masking is never applied when readOnly is true or on templates. Otherwise it applies to
        // a password or secret-number field only when the matching mask setting is on.
        if ( !readOnly && !info.template ) {

            if ( info.fieldType == FieldDataType.PASSWORD
                 && SettingsBase.getInstance().isMaskPasswords() ) {
                isPassword = true;
            }

            if ( info.fieldType == FieldDataType.SECRET_NUMBER
                 && SettingsBase.getInstance().isMaskSecretNumbers() ) {
                isPassword = true;
            }

        }

        info.masked = isPassword;

    }

    /**
     * The value is always formatted first, so masking replaces the formatted text and leaves the
     * template prefix in place.
     */
    protected String formatValue( FieldDisplay display, final Transaction tx ) {

        String prefix = "";
        // Custom fields on a template show their data type and emphasis in square brackets before
        // the value.
        if ( display.template && display.custom ) {
            FieldEmphasis emphasis = display.property.getValidator( tx, rootKey );
            FieldDataType dataType = display.property.getFieldType( tx, rootKey );
            prefix = "[" + dataType + ", " + emphasis + "] ";
        }

        String value = display.property.formatValue( tx, rootKey, display.formats );
        if ( display.masked ) {
            // A fixed run of six bullets replaces the value, so the masked text does not show the
            // real length.
            value = "\u2022\u2022\u2022\u2022\u2022\u2022";
        }

        return prefix + value;

    }

    /**
     * Clears the provider's value. rootKey keeps the value that was read in the constructor.
     */
    public void reload(){
        provider.clearValue();
    }

}
