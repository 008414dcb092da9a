package unnamed;

import com.fensalix.db.IProgressMonitor;

public interface UndoableOperation
{
	public abstract boolean isOpen();
	public abstract boolean hasChild(Identifiable n);
	public abstract boolean isReadOnly();
	public abstract void refresh();
	public abstract void addChild(Identifiable n);
	public abstract String getLabel();
	public abstract boolean isEmpty();
	public abstract boolean isDirty();
	public abstract Identifiable[] getChildren();
	public abstract void moveChild(Identifiable n);
	public abstract OperationStatus open(IProgressMonitor monitor, ServiceLocator context);
	public abstract OperationStatus save(IProgressMonitor monitor, ServiceLocator context);
	public abstract OperationStatus close(IProgressMonitor monitor, ServiceLocator context);
}
