/*
 * Enables convert-to-task-list only where ConvertToTaskListOperation.canConvert accepts the
 * binding's location; configure declares that the filter depends on the location.
 */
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
	protected boolean execute(BindingContext options, Transaction tx) {
		return ConvertToTaskListOperation.canConvert(options.location, tx);
	}
}
