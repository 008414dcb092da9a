/*
 * Works on one card added under the folders root in the fixture's transaction, and on custom field
 * "1". It checks the properties the field writes and what ReportFormatter puts into a FieldDisplay
 * and its formatted text; show and text build the same formatter from an item and an editing flag.
 * Two tests need an SWT display: one styles a StyledText with a search pattern and inspects the
 * style ranges of a line, the other asks for the theme.
 */
package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.SettingsBase;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Test;

// How fields are stored and shown: custom field type and emphasis, clearing,
// masking, the type worked out for custom fields of type AUTO, the links and
// search hits marked in a shown text, and the theme its colours are picked for.
public class FieldRulesTest extends DatabaseTestBase {

	/**
	 * Keeps settings in a map for one test; reload does nothing.
	 */
	static class MemorySettings extends SettingsBase {
		Map values = new HashMap();

		protected String getValue(String key) {
			return (String) values.get(key);
		}

		protected void putValue(String key, String value) {
			values.put(key, value);
		}

		public void reload() {
		}
	}

	Object card;
	CustomField field = new CustomField("1");

	@Before
	public void addCard() {
		// Built before each test, so no stored setting carries over from an earlier one.
		new MemorySettings();
		card = tx.addItem(TransactionHelper.getFoldersRoot(tx), "jla:Card");
	}

	// the field as the read mode shows it
	FieldDisplay show(Object item, boolean editing) {
		ReportFormatter view = new ReportFormatter(new ObjectHolder(null, item, false), null, FormContext.DESKTOP);
		view.readOnly = editing;
		FieldDisplay display = new FieldDisplay();
		view.fillDisplayInfo(display, field, tx);
		return display;
	}

	/**
	 * Like show, but returns the formatted text; with editing true, auto types stay AUTO and
	 * secrets come back in clear.
	 */
	String text(Object item, boolean editing) {
		ReportFormatter view = new ReportFormatter(new ObjectHolder(null, item, false), null, FormContext.DESKTOP);
		view.readOnly = editing;
		FieldDisplay display = new FieldDisplay();
		view.fillDisplayInfo(display, field, tx);
		return view.formatValue(display, tx);
	}

	@Test
	public void defaultTypeAndEmphasisAreNotStored() {
		// PHONE is stored as the string "phone" under jlat:1. Setting AUTO and NORMAL back removes
		// jlat:1 and jlaf:1 rather than storing the defaults, and both read back unchanged.
		field.setType(FieldDataType.PHONE, tx, card);
		field.setFlag(FieldEmphasis.EMPHASIZED, tx, card);
		assertEquals("phone", tx.getPropertyAsString(card, "jlat:1"));
		field.setType(FieldDataType.AUTO, tx, card);
		field.setFlag(FieldEmphasis.NORMAL, tx, card);
		assertFalse(tx.hasProperty(card, "jlat:1"));
		assertFalse(tx.hasProperty(card, "jlaf:1"));
		assertEquals(FieldDataType.AUTO, field.getFieldType(tx, card));
		assertEquals(FieldEmphasis.NORMAL, field.getValidator(tx, card));
	}

	@Test
	public void emptyValueClearsTheField() {
		field.setValue("x", tx, card);
		assertTrue(field.isPresent(tx, card));
		// An empty string removes jlas:1 instead of storing it. The login aid descriptor counts as
		// present with no property and reads AUTOFILL as its value.
		field.setValue("", tx, card);
		assertFalse(tx.hasProperty(card, "jlas:1"));
		assertFalse(field.isPresent(tx, card));
		PropertyDescriptor loginAid = new PropertyDescriptor("jla:lad", "", EditMode.ALWAYS, FieldDataType.LOGIN_AID);
		assertTrue(loginAid.isPresent(tx, card));
		assertEquals(FillMode.AUTOFILL, loginAid.getValue(tx, card));
	}

	@Test
	public void autoTypeIsWorkedOutFromTheValue() {
		field.setDisplayName("Contact", tx, card);
		field.setValue("ann@example.org", tx, card);
		// With the type left at AUTO, the shown type follows the value: the three sample values
		// give EMAIL, URI_UNC and TEXT.
		assertEquals(FieldDataType.EMAIL, show(card, false).fieldType);
		field.setValue("http://www.example.org", tx, card);
		assertEquals(FieldDataType.URI_UNC, show(card, false).fieldType);
		field.setValue("blue", tx, card);
		assertEquals(FieldDataType.TEXT, show(card, false).fieldType);
		assertEquals(FieldDataType.AUTO, show(card, true).fieldType);
	}

	@Test
	public void secretsAreMaskedOnlyWhenShown() {
		field.setDisplayName("PIN", tx, card);
		field.setValue("1234", tx, card);
		field.setType(FieldDataType.SECRET_NUMBER, tx, card);
		assertTrue(show(card, false).masked);
		// The four-digit value is shown as six bullets when not editing and as typed when editing.
		// On a card template the same type is not masked at all.
		assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022", text(card, false));
		assertEquals("1234", text(card, true));
		Object template = tx.addItem(TransactionHelper.getCardTemplateList(tx), "jla:CardTemplate");
		field.setValue("1234", tx, template);
		field.setType(FieldDataType.SECRET_NUMBER, tx, template);
		assertFalse(show(template, false).masked);
	}

	@Test
	public void searchHitInALinkSplitsItAndStylesFollowTheText() {
		Shell shell = new Shell(Display.getDefault());
		try {
			StyledText text = new StyledText(shell, SWT.NONE);
			TextStyler.applyHighlighting(text, Pattern.compile("example"), true);
			final StyleRange[][] shown = new StyleRange[1][];
			// Added after applyHighlighting, so it sees the styles the earlier listener put into
			// the shared event.
			text.addLineStyleListener(new LineStyleListener() {
				public void lineGetStyle(LineStyleEvent event) {
					shown[0] = event.styles;
				}
			});
			text.setText("see http://example.com/a now");
			// Asking for a location makes the widget lay out the first line, which fires the line
			// style listeners.
			text.getLocationAtOffset(0);
			StyleRange[] styles = shown[0];
			assertEquals(3, styles.length);
			for (int i = 0; i < styles.length; i++) {
				assertEquals(i == 0 ? 4 : styles[i - 1].start + styles[i - 1].length, styles[i].start);
				assertTrue(styles[i].underline);
				assertEquals("http://example.com/a", styles[i].data);
			}
			assertEquals("example", text.getText(styles[1].start, styles[1].start + styles[1].length - 1));
			// Only the middle range, the hit, is checked for black text.
			assertEquals(Display.getDefault().getSystemColor(SWT.COLOR_BLACK), styles[1].foreground);

			// The styler is kept as the widget's data; after a text with no link, it holds no
			// ranges and finds none at offset 8.
			PatternLineStyler styler = (PatternLineStyler) text.getData();
			text.setText("no link in this line now");
			text.getLocationAtOffset(0);
			assertNull(styler.rangeAt(8));
			assertEquals(0, styler.ranges.size());
		} finally {
			shell.dispose();
		}
	}

	// Xvfb's default GTK theme is a light one
	@Test
	public void lightThemeIsNotTakenForADarkOne() {
		Display.getDefault();
		assertFalse(DocumentTheme.isDarkTheme());
	}
}
