/*
 * Enables scheduling when ScheduleOperation allows it for the current location. It declares a
 * dependence on the location and on the start, status and rep item properties.
 */
package unnamed;

import com.fensalix.db.Transaction;

class ScheduleTaskFilter extends BaseFilter
{
	@Override
	public boolean execute(BindingContext state, Transaction tran)
	{
		return ScheduleOperation.canSchedule(state.location, tran);
	}
	@Override
	public void configure(FilterOptions options)
	{
		options.dependsOnLocation = true;
		options.itemProperties = new String[] {"jla:start","jla:status","jla:start","jla:rep"};
	}
}
