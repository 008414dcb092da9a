/*
 * Abstract description of one kind of item: its name, how to label and classify an item, the form
 * it shows, which primary type strings it accepts, and a package-private prepare step for an item.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.Transaction;

public abstract class ItemType
{
	public abstract String getName();
	public abstract String getLabelFor(Transaction t,Object obj,DateFormats dateFormats);
	public abstract FormDescriptor createView(FormContext formContext);
	abstract void prepare(Transaction t,Object obj);
	public abstract ItemKind getKind(Transaction t,Object obj,DateFormats dateFormats);
	public abstract boolean accepts(String primaryType);
}
