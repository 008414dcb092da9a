package unnamed;

import com.fensalix.bfolders.base.DateFormats;

/**
 * How one field is shown (filled by ItemCollector.fillDisplayInfo).
 */
public class FieldDisplay {

	/**
	 * Plain holder: every field is public and stays unset until filled.
	 */
	public TypedProperty property;
	public DateFormats formats;
	public FieldDataType fieldType;
	public FieldEmphasis validator;
	public String displayName;
	// the label is shown
	public boolean enabled;
	// the item is a card template
	public boolean template;
	public boolean custom;
	// the value is hidden (password, secret number)
	public boolean masked;
}
