/*
 * Filter that asks UnscheduleTaskOperation whether a task can be unscheduled at the current
 * location. It declares a dependence on the location and on the listed item properties.
 */
package unnamed;

import com.fensalix.db.Transaction;

class UnscheduleTaskFilter extends BaseFilter {

	@Override
	public boolean execute( BindingContext options, Transaction context ) {
		SelectionState container = options.location;
		return UnscheduleTaskOperation.canUnschedule(container,context);
	}

	@Override
	public void configure(FilterOptions options) {
		// These options mark the filter for re-evaluation when the location or one of the listed
		// properties changes.
		options.dependsOnLocation = true;
		options.itemProperties = new String[] { "jla:start"
			, "jla:status"
			, "jla:start"
			, "jla:rep"
		};
	}

}
