/*
 * Contract for building a label object from a key inside a transaction and reading its text back.
 */
package unnamed;

import com.fensalix.db.Transaction;

public interface ContextLabelProvider
{
	public Object createLabel(Object key,Transaction transaction);
	public Object getLabelText(Object customItem);
}
