package unnamed;

import com.fensalix.db.Transaction;

class StatusFilter extends BaseFilter
{
	@Override
	public boolean execute(SyncOptions state, Transaction tran)
	{
		return ScheduleOperation.canSchedule(state.root, tran);
	}
	@Override
	public void configure(FilterOptions options)
	{
		options.dependsOnLocation = true;
		options.itemProperties = new String[] {"jla:start","jla:status","jla:start","jla:rep"};
	}
}
