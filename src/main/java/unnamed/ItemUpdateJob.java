/*
 * Runs up to two steps in order. When a fill mode is given, a SetPropertyOperation first applies
 * it to the target with the form context. Then a CredentialActionTask runs the action against the
 * target, using the callback held by the superclass.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class ItemUpdateJob extends ServiceRequestJob {
	private final Object target;
	private final FillMode fillMode;
	private final FormContext model;
	private final CredentialAction action;

	public ItemUpdateJob(Object target, CredentialAction action, FillMode fillMode, 
			FormContext model, SyncResultWaiter callback) {
		super(callback);
		this.target = target;
		this.action = action;
		this.fillMode = fillMode;
		this.model = model;
	}

	@Override
	protected void doRun(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (fillMode != null) {
			new SetPropertyOperation(
					target, fillMode, model).run(monitor);
		}
		new CredentialActionTask( action, 
				target, super.callback, WorkbenchController.getInstance4()).run(monitor);
	}
}
