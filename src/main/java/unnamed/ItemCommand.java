package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

/**
 * A command that applies to the value of the item held by
 * a view node, using the node's item type.
 */

public abstract class ItemCommand
{
	/**
	 * setContext must be called before any method that reads the context; until then it is null.
	 */
	protected ViewNode context;
	protected TypedProperty itemType;

	/**
	 * This is true only when the property is a CustomField. setFields depends on the same
	 * condition.
	 */
	protected boolean isBrowsable() {
		return itemType instanceof CustomField;
	}
	
	/**
	 * Set the context associated with this data node.
	 */
	
	void setContext(ViewNode context) {
		this.context = context;

	}
	
	/**
	 * Determine if this command applies to the value
	 * of the current context.
	 */
	
	boolean isApplicable(Transaction tran) {
		ObjectHolder oh = this.context.context;
		return itemType.isPresent(tran,oh.getValue());
	}

	protected abstract void execute(Transaction tran);

	/**
	 * Compute the display text of the context's value.
	 */
	
	protected String formatValue(DateFormats df, Transaction tran)
	{
		Object dv = context.getContext().getValue();
		return itemType.formatValue(tran,dv,df);
	}

	/**
	 * Load the value of the context's item and return it.
	 */

	protected Object loadValue(Transaction tran) {
		Object dv = context.getContext().getValue();
		return itemType.getValue(tran,dv);
	}
	
	public String getText(Transaction tran) {
		return itemType.getDisplayName(tran, context.getContext().getValue());
	}
	
	public FieldEmphasis getTarget(Transaction tran) {
		return itemType.getValidator(tran, context.getContext().getValue());
	}
	
	public FieldDataType getKind(Transaction tran) {
		return itemType.getFieldType(tran, context.getContext().getValue());
	}
	
	/**
	 * This works only when itemType is a CustomField; any other type throws ClassCastException
	 * before anything is saved. Both the type and the flag are set first, and the node is saved
	 * once afterwards.
	 */
	public void setFields(final FieldDataType kind, final FieldEmphasis target,Transaction tran) {
		Object dv = context.getContext().getValue();

		// set the kind
		((CustomField)itemType).setType(kind, tran, dv);
		
		// set the target
		((CustomField)itemType).setFlag(target, tran, dv);
		
		// save the node
		context.save(tran);
	}
	
	/**
	 * The value is written and the node saved within the caller's transaction, so neither takes
	 * effect until that transaction commits.
	 */
	public void setValue(String 	text, Transaction tran) {
		Object dv = context.getContext().getValue();
		itemType.setValue(text, tran, dv);
		context.save(tran);
	}
	
	public void setLabel(String text, Transaction tran) {
		Object dv = context.getContext().getValue();
		itemType.setValue(text, tran, dv);
		context.save(tran);
	}

	protected ItemCommand(TypedProperty itemType)
	{
		this.itemType = itemType;
	}
}
