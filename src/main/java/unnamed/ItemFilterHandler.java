package unnamed;

import com.fensalix.db.Transaction;

class ItemFilterHandler extends BaseFilter {
	final ConvertToTaskListHandler owner;

	ItemFilterHandler(ConvertToTaskListHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options) {
		options.wholeWord = true;
	}

	@Override
	protected boolean execute(SyncOptions options, Transaction tx) {
		return ConvertToTaskListOperation.canConvert(options.root, tx);
	}
}
