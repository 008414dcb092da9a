package unnamed;

import com.fensalix.db.Transaction;

class ConvertToTaskListFilter extends BaseFilter {
	final ConvertToTaskListHandler owner;

	ConvertToTaskListFilter(ConvertToTaskListHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options) {
		options.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(SyncOptions options, Transaction tx) {
		return ConvertToTaskListOperation.canConvert(options.root, tx);
	}
}
