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
	protected boolean execute(SyncOptions state, Transaction tran) {
		if (state.root != null && tran != null &&
		    state.root.getDataView().acceptsType(state.root.getFolder(),owner.getItemType(),tran))
			return true;
		return false;
	}
}
