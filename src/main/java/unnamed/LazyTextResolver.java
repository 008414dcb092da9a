/*
 * Formats a property value inside a transaction and stores it in text for the caller to read after
 * run. The key comes from the source listener's owner when run executes.
 */
package unnamed;

import com.fensalix.db.Transaction;

class LazyTextResolver implements TransactionTask {
		private final CompositeHolder binding;
		final ReportSelectionListener source;
		String text;
		
		LazyTextResolver(ReportSelectionListener owner, CompositeHolder binding) {
			this.source = owner;
			this.binding = binding;
		}

		@Override
		public void run(Transaction transaction) {
			text = binding.property.formatValue(transaction, source.owner.rootKey, binding.formats);
		}
}
