package unnamed;

import com.fensalix.db.Transaction;

/**
 * Class that searches for a chain of references
 */
class ChainWalker {
	/**
	 * Returns true if the handler's root is the item or one
	 * of its ancestors
	 * @param handler supplies the root and the parents
	 * @param item the item to start from
	 * @param tx the current transaction
	 * @return a flag that indicates the root was found in the chain
	 */
	static boolean isAncestor(ItemHandler handler, Object item, Transaction tx){
		// The item itself is tested first, so an item that is the root returns true.
		Object i = item;
		// Loop up parents until a match occurs
		do {
			// Return in the case of a match
			if (i == handler.getRoot(tx)) return true;
			
			// The walk ends with false once getParent returns null. getRoot is asked again on each
			// step.
			i = handler.getParent(i, tx);
		} while (i != null);
		return false;
	}
}
