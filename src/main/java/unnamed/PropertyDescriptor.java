/*
 * Describes one item property with fixed values: a property key passed to the superclass plus a
 * display name, edit mode, data type and emphasis set in the constructors. The accessors that take
 * a transaction and an item ignore both arguments and return the stored values, so every item gets
 * the same answer.
 */
package unnamed;

import com.fensalix.db.Transaction;

/**
 * Describes a property of an Item
 */
public class PropertyDescriptor extends TypedProperty {

	private FieldDataType valueType;
	private String name;
	private FieldEmphasis emphasis;
	private EditMode editMode;

	/**
	 * Chains to the four-argument constructor, which sets NORMAL, then overwrites emphasis with
	 * the given value.
	 */
	public PropertyDescriptor( String property, String name, EditMode editMode, FieldDataType dataType, FieldEmphasis emphasis ) {
		this( property, name, editMode, dataType );
		this.emphasis = emphasis;
	}

	public PropertyDescriptor( String property, String name, EditMode editMode, FieldDataType dataType ) {
		super( property );
		this.name = name;
		this.valueType = dataType;
		this.editMode = editMode;
		// NORMAL is the emphasis when none is given.
		this.emphasis = FieldEmphasis.NORMAL;
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedProperty#getDisplayName(com.fensalix.db.Transaction, java.lang.Object)
	 */
	@Override
	public String getDisplayName( Transaction txn, Object obj ) {
		return name;
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedProperty#getFieldType(com.fensalix.db.Transaction, java.lang.Object)
	 */
	@Override
	public FieldDataType getFieldType( Transaction txn, Object obj ) {
		return valueType;
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedProperty#getValidator(com.fensalix.db.Transaction, java.lang.Object)
	 */
	@Override
	public FieldEmphasis getValidator( Transaction txn, Object obj ) {
		// Returns the stored emphasis value, not a separate validator object.
		return emphasis;
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedProperty#getEditor()
	 */
	@Override
	public EditMode getEditor() {
		return editMode;
	}

	/* (non-Javadoc)
	 * @see unnamed.TypedProperty#getLabel()
	 */
	@Override
	public String getLabel() {
		// Same stored name as getDisplayName.
		return name;
	}
}
