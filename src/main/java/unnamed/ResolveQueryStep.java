/*
 * Transaction task that formats the owner's root key with the context's property and formats, and
 * stores the text in result for the caller to read.
 */
package unnamed;

import com.fensalix.db.Transaction;

class ResolveQueryStep implements TransactionTask
{
	final CopyTextListener source;
	String result;
	private final CompositeHolder context;

	ResolveQueryStep(CopyTextListener source, CompositeHolder context)
	{
		this.source = source;
		this.context = context;
	}

	@Override
	public void run(Transaction tx)
	{
		Object item = source.owner.rootKey;
		result = context.property.formatValue(tx, item, context.formats);
	}
}
