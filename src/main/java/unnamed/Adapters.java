/*
 * Converts objects between the application's own progress, undo, operation, status, handler and UI
 * element types and their Eclipse counterparts, mostly by wrapping each one in a small adapter and
 * returning null for a null argument where a check is made. Undo contexts and scheduling rules are
 * cached in static maps instead, so converting the same object again returns the same counterpart.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.ui.menus.UIElement;

public class Adapters {

	/**
	 * Two-way cache between Identifiable keys and Eclipse undo contexts, filled by both
	 * toUndoContext and toUndoContextKey; nothing in this class removes entries, so each converted
	 * context stays referenced for the life of the class.
	 */
	private static Map contextMap = new HashMap();

	/**
	 * Shared context for the whole workspace, built around Adapters.class; toUndoContext maps any
	 * adapter wrapping that same object to this one instance.
	 */
	public static IUndoContext workspaceUndoContext = new ObjectUndoContext(Adapters.class);
	/**
	 * One scheduling rule per container, read and filled only inside the synchronized
	 * getSchedulingRule.
	 */
	private static Map ruleMap = new HashMap();

	// Installs the Eclipse implementations into the framework factory
	public static void init(WorkbenchController controller) {
		TraceableJob.factory = new EclipseServiceFactory();
		TraceableJob.sharedContext = LockManager.getInstance();
	}

	// Shared adaptation methods

	public static IProgressMonitor toDbMonitor(final org.eclipse.core.runtime.IProgressMonitor monitor) {
		return monitor == null ? null : new ProgressMonitorAdapter(monitor);
	}

	public static org.eclipse.core.runtime.IProgressMonitor toEclipseMonitor(final IProgressMonitor monitor) {
		return monitor == null ? null : new MonitorWrapper(monitor);
	}

	public static ExecutionTrigger wrapExecutionEvent(final ExecutionEvent executionEvent) {
		return new ExecutionTrigger(executionEvent.getTrigger());
	}

	public static ServiceLocator wrapAdaptable(final IAdaptable adaptable) {
		return adaptable == null ? null : new AdaptableAdapter(adaptable);
	}

	public static IAdaptable toAdaptable(final ServiceLocator serviceLocator) {
		return serviceLocator == null ? null : new AdaptableWrapper(serviceLocator);
	}

	public static HistoryEventAdapter wrapHistoryEvent(final OperationHistoryEvent historyEvent, final OperationHistory operations) {
		return new HistoryEventAdapter(historyEvent.getEventType(), operations, wrapOperation(historyEvent.getOperation()));
	}

	/**
	 * A key already cached returns its context; otherwise the key must be an UndoContextAdapter,
	 * or the casts below throw ClassCastException, and a new ObjectUndoContext is built from its
	 * object and id and cached.
	 */
	public static IUndoContext toUndoContext(final Identifiable context) {
		if (context != null) {
			if (contextMap.containsKey(context)) {
				return (ObjectUndoContext) contextMap.get(context);
			} else {
				// Identity comparison: an adapter whose object is Adapters.class resolves to the
				// single workspaceUndoContext rather than a second context around the same object.
				if (((UndoContextAdapter) context).getObject() == ((ObjectUndoContext) workspaceUndoContext).getObject()) {
					contextMap.put(context, workspaceUndoContext);
					return workspaceUndoContext;
				}
				ObjectUndoContext ctx = new ObjectUndoContext(((UndoContextAdapter) context).getObject(), ((UndoContextAdapter) context).getId());
				contextMap.put(context, ctx);
				return ctx;
			}
		}
		return null;
	}

	/**
	 * Reverse lookup: a context already cached yields the key it was stored under, found by
	 * scanning the entries; an unseen context gets a new UndoContextAdapter key, stored so that
	 * toUndoContext later returns the original context for it.
	 */
	public static Identifiable toUndoContextKey(final IUndoContext context) {
		if (context != null) {
			if (contextMap.containsValue(context)) {

				Iterator entries = contextMap.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();
					if (((IUndoContext) entry.getValue()).equals(context)) {
						return (Identifiable) entry.getKey();
					}
				}
				return null;
			} else {
				UndoContextAdapter ctx = new UndoContextAdapter(context);
				contextMap.put(ctx, context);
				return ctx;
			}
		}
		return null;
	}

	public static IUndoableOperation toOperation(final UndoableOperation operation) {
		return operation == null ? null : new EclipseOperationAdapter(operation);
	}

	public static UndoableOperation wrapOperation(final IUndoableOperation operation) {
		return operation == null ? null : new UndoableOperationAdapter(operation);
	}

	public static OperationStatus wrapStatus(final IStatus status) {
		return new SimpleStatus(status.getSeverity(), status.getMessage(), status.getException());
	}

	public static IStatus toStatus(final OperationStatus operationResult) {
		// The severity value is passed both as the severity and as the status code, with a fixed
		// plugin id.
		return operationResult == null ? null : new Status(operationResult.getSeverity(), "com.fensalix.bfolders.eclipse",
				operationResult.getSeverity(), operationResult.getMessage(), operationResult.getException());
	}

	public static ExecutionException toExecutionException(final ActionException actionException) {
		return new ExecutionException(actionException.getMessage(), actionException.getCause());
	}

	public static IHandler wrapHandler(final ActionBase taskView) {
		return new CommandHandler(taskView);
	}

	/**
	 * Builds a SchedulingRuleAdapter the first time a container is seen and caches it by the
	 * container's equals and hashCode, so repeated calls for one container return the same rule
	 * instance.
	 */
	public static synchronized ISchedulingRule getSchedulingRule(Containment container) {
		if (container == null) {
			return null;
		}
		ISchedulingRule rule = (ISchedulingRule) ruleMap.get(container);
		if (rule == null) {
			rule = new SchedulingRuleAdapter(container);
			ruleMap.put(container, rule);
		}
		return rule;
	}

	public static ElementStateSink wrapUIElement(final UIElement element) {
		return new UIElementStateSink(element);
	}

}
