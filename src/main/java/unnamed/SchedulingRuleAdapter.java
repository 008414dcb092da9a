package unnamed;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * A containment seen as an Eclipse scheduling rule: jobs on containments
 * that contain each other do not run at the same time.
 */
class SchedulingRuleAdapter implements ISchedulingRule {

	final Containment container;

	SchedulingRuleAdapter(Containment container) {
		this.container = container;
	}

	public boolean contains(ISchedulingRule rule) {
		// Only other adapters can be contained; any other rule type never is.
		return rule instanceof SchedulingRuleAdapter && container.contains(((SchedulingRuleAdapter) rule).container);
	}

	public boolean isConflicting(ISchedulingRule rule) {
		// Rules of other types never conflict; two adapters conflict when either containment holds
		// the other.
		if (!(rule instanceof SchedulingRuleAdapter))
			return false;
		Containment other = ((SchedulingRuleAdapter) rule).container;
		return container.contains(other) || container.isContainedBy(other);
	}
}
