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
	protected boolean execute(BindingContext options, Transaction tx) {
		return ConvertToTaskListOperation.canConvert(options.location, tx);
	}
}
