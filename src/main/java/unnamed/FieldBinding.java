/*
 * Binds one property to its SWT widgets. execute first loads the value through a Transaction and
 * fills the main target control, which may be a text, styled text, date, date-time or image-button
 * control, then fills an optional secondary text control. It also wires a selection listener onto
 * an optional icon button, choosing the listener from the property's kind. The listeners added
 * here receive this binding, so later edits flow back through it.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.eclipse.utils.DateTimeComposite;
import com.fensalix.bfolders.eclipse.utils.OptionalDateWidget;
import com.fensalix.db.Transaction;

import java.util.Calendar;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

class FieldBinding extends ControlBasedView {

    FieldBinding( TypedProperty property, Object target, Control secondary,
            Button iconButton, DateFormats field ) {
        super(property);
        this.field = field;
        this.target = target;
        this.secondaryControl = secondary;
        this.iconButton = iconButton;
    }

    /**
     * Drops every '\r' and keeps all other characters in order, so "a\r\nb" becomes "a\nb" and an
     * empty string stays empty; a null argument fails at text.length().
     */
    String stripCarriageReturns( String text ) {
        int n = text.length();
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            char ch = text.charAt(i);
            if (ch != '\r') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    private Object target;

    private Control secondaryControl;

    private Button iconButton;

    private DateFormats field;

    /**
     * Returns the value as formatted text for the stored field, which is what the text and button
     * branches of execute display.
     */
    public String readValue( Transaction tx ) {
        return formatValue(field, tx);
    }

    @Override
    protected void execute( Transaction tx ) {
        if (target instanceof Text) {
            Text text = (Text) target;
            text.setText(readValue(tx));
            text.setBackground(Colors.getBackground());
            // The main text control's listener is built with true, while the secondary control's
            // listener below uses false, so the listener can tell which control changed.
            text.addModifyListener(new TextModifyListener(this, true));
        } else if (target instanceof StyledText) {
            String value = readValue(tx);

            StyledText text = (StyledText) target;
            text.setText(value);
            text.setBackground(Colors.getBackground());
            text.addModifyListener(new TextModifyListener(this, true));
        } else if (target instanceof OptionalDateWidget) {
            OptionalDateWidget text = (OptionalDateWidget) target;
            // Date widgets take the raw loaded value, not the formatted text, and the cast
            // requires it to be a Calendar.
            text.setDate((Calendar) loadValue(tx));
            text.addDateChangeListener(new CalendarChangeListener(this));
        } else if (target instanceof DateTimeComposite) {
            DateTimeComposite editor = (DateTimeComposite) target;
            editor.setDateTime((Calendar) loadValue(tx));
            editor.addDateTimeChangeListener(new CalendarUpdateCallback(this));
        } else if (target instanceof Button) {
            String text = readValue(tx);
            // A button shows no text here: the formatted value is used only as the key for the
            // icon it displays.
            Image image = CardIcons.getIcon(text);
            Button button = (Button) target;
            button.setImage(image);
        }
        if (secondaryControl != null) {
            // The secondary control is filled from getText, not readValue, so it can show
            // different text from the main target.
            String value = getText(tx);
            if (secondaryControl instanceof Text) {
                final Text text = (Text) secondaryControl;
                text.setText(value);
                text.setBackground(Colors.getBackground());
                text.addModifyListener(new TextModifyListener(this, false));
            } else if (secondaryControl instanceof StyledText) {
                final StyledText text = (StyledText) secondaryControl;
                text.setText(value);
                text.setBackground(Colors.getBackground());
                text.addModifyListener(new TextModifyListener(this, false));
            }
        }
        if (iconButton != null) {
            // An ICON-kind property gets an item-selection listener on the icon button; every
            // other kind gets the format-button listener.
            if (getKind(tx) == FieldDataType.ICON) {
                addIconListener();
            } else {
                addButtonListener();
            }
        }
    }

    private void addIconListener() {
        iconButton.addSelectionListener(new SelectItemListener(this));
    }

    private void addButtonListener() {
        iconButton.addSelectionListener(new FormatButtonListener(this));
    }

    @Override
    public Control getControl() {
        // The cast requires the target to be a Control; execute recognises some non-Text types
        // only through their own classes.
        return (Control) target;
    }

    Control getSecondaryControl() {
        return secondaryControl;
    }
}
