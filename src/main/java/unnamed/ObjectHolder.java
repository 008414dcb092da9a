/*
 * Wraps one database object together with an ordered list of groups that are later processed
 * together. Groups are added either from the object's primary type or by name; findItemByName
 * searches their children, and commitGroups calls process on each group in insertion order. commit
 * marks the value dirty through the controller's context and resets its idle time. It reports a
 * ConcurrentNavigationException instead of throwing it.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds an object from the database together with the groups built for it.
 */
public class ObjectHolder
{
    private BaseController context;
    /**
     * This is a raw list, and findItemByName and commitGroups cast every element to ViewNode, so
     * each added group must be a ViewNode or the casts fail.
     */
    private List groups = new ArrayList(2);
    private boolean locked;
    private Object value;

    public ObjectHolder(BaseController context, Object value, boolean locked)
    {
        this.context = context;
        this.value = value;
        this.locked = locked;
    }

    // Returns the first item of any group whose type name matches, or null.
    public ItemCommand findItemByName(String name)
    {
        for (Iterator i = groups.iterator(); i.hasNext();)
        {
            ViewNode node = (ViewNode) i.next();
            for (Iterator j = node.children.iterator(); j.hasNext();)
            {
                ItemCommand item = (ItemCommand) j.next();
                if (item.itemType.getPropertyName().equals(name))
                {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Reads the value's primary type in the given transaction and appends a group named for that
     * type.
     */
    public NamedTransactionCommand addGroup(Transaction tx)
    {
        String primaryType = tx.getPrimaryType(value);
        NamedTransactionCommand ng = new NamedTransactionCommand(this,
            primaryType);

        groups.add(ng);

        return ng;
    }

    public MixinApplier addNamedGroup(String name)
    {
        MixinApplier ng = new MixinApplier(this, name);

        groups.add(ng);

        return ng;
    }

    public Object getValue()
    {
        return value;
    }

    public void commitGroups(Transaction tx)
    {
        for (Iterator i = groups.iterator(); i.hasNext();)
        {
            ViewNode group = (ViewNode) i.next();
            group.process(tx);
        }
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void clearValue()
    {
        value = null;
    }

    void commit(Transaction transaction)
    {
		try
		{
			context.getContext().markItemDirty(getValue());
		}
		catch (ConcurrentNavigationException e)
		{
			context.reportError(e);
		}
		
		// The idle time is reset even when marking fails, because the catch only reports the
		// error.
		context.resetIdleTime();
    }
}
