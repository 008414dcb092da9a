package unnamed;

import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

public class ItemUpdateJob extends ServiceRequestJob {
	private final Object target;
	private final FillMode callback;
	private final FormContext model;
	private final CredentialAction context;

	public ItemUpdateJob(Object target, CredentialAction context, FillMode callback, 
			FormContext model, SyncResultWaiter callback2) {
		super(callback2);
		this.target = target;
		this.context = context;
		this.callback = callback;
		this.model = model;
	}

	@Override
	protected void doRun(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (callback != null) {
			new SetPropertyOperation(
					target, callback, model).run(monitor);
		}
		new CredentialActionTask( context, 
				target, super.callback, WorkbenchController.getInstance4()).run(monitor);
	}
}
