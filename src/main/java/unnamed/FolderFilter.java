/*
 * Enables creating a new item only when a location and a transaction are present and the
 * location's data view accepts the owner's item type in its current folder. The filter declares
 * that it depends on the location.
 */
package unnamed;

import com.fensalix.db.Transaction;

class FolderFilter extends BaseFilter
{
	final AbstractCreateNewItemHandler owner;

	FolderFilter(AbstractCreateNewItemHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions o) {
		o.dependsOnLocation = true;
	}

	@Override
	protected boolean execute(BindingContext state, Transaction tran) {
		if (state.location != null && tran != null &&
		    state.location.getDataView().acceptsType(state.location.getFolder(),owner.getItemType(),tran))
			return true;
		return false;
	}
}
