/*
 * Iterates over an ItemList's items and keeps removals consistent: an element removed through this
 * iterator is detached from its parent if it is a container node, and the list is told it changed.
 */
package unnamed;

import java.util.Iterator;

class ItemListIterator implements Iterator {
	
	private Iterator delegate;
	private Object current;
	
	final ItemList owner;
	
	
	ItemListIterator(ItemList owner){
		this.owner = owner;
		this.delegate = this.owner.items.iterator();
	}
	
	@Override
    public boolean hasNext() {
		return this.delegate.hasNext();
	}
	@Override
    public Object next() {
	    // Remembered so that remove knows which element to detach.
	    this.current = this.delegate.next();
		return current;
	}
	@Override
    public void remove() {
	    this.delegate.remove();
	    if (current instanceof ContainerNode)
            ((ContainerNode)current).parent = null;
	    // Notification comes after the removal, so listeners see the updated list.
	    owner.notifyChanged();
	}
	
}
