/*
 * Iterator over a container node's children that passes reads straight through, but after each
 * successful remove calls the owner's fireChangedOrDefer so the change is reported.
 */
package unnamed;

import java.util.Iterator;

class CollectionIterator implements Iterator {	
	private Iterator delegate;	
	final ContainerNode owner;
	
	CollectionIterator(final ContainerNode owner) {
		this.owner = owner;
		// The delegate is taken from the children collection once, at construction.
		this.delegate = owner.children.iterator();
	}
	@Override
	public boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public Object next() {
		return delegate.next();
	}

	@Override
	public void remove() {
		delegate.remove();				
		owner.fireChangedOrDefer();
	}		
}
