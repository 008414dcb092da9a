package unnamed;

import com.fensalix.db.Transaction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * An abstract base class for panel
 * implementations
 */
public abstract class BindingPanel extends Composite {
	/**
	 * Flag that is true when the panel is read-only
	 */
	protected boolean readOnly;

	/**
	 * Binding that is used to bind widgets
	 */
	protected ObjectHolder binding;
	
	/**
	 * Constructs a panel.
	 * @param parent the parent of the panel
	 * @param style widget style (ignored)
	 */
	public BindingPanel(Composite parent, int style) {
		// The style argument is discarded; the panel is always created with SWT.NONE.
		super(parent, SWT.NONE);
	}
	
	/**
	 * Binds panels to an object
	 * @param obj the object to bind to
	 * @param state the selection state to determine read / write state
	 * @param tx the current transaction
	 */
	public void bind(Object obj, SelectionState state, Transaction tx)
	{
		// The binding must exist before populate binds widgets to it, and commitGroups runs only
		// after every widget has been populated. The panel is read-only unless the selection state
		// is editing.
		this.readOnly = !state.isEditing();
		// Create a database binding
		this.binding = new ObjectHolder(WorkbenchController.getInstance4(), obj, this.readOnly);
			
		// Populate the controls
		this.populate(state, tx);
		
		// Finalize the binding
		this.binding.commitGroups(tx);
	}
	
	/**
	 * Populates panel widgets
	 * @param state the state used to populate widgets
	 * @param tx the current transaction used to populate
	 */
	protected abstract void populate(SelectionState state, Transaction tx);
	
	/**
	 * Refreshes the panel
	 */
	public abstract void refresh();

	/**
	 * Returns the binding associated with the 
	 * panel.
	 * @return the binding
	 */	
	public ObjectHolder getBinding()
	{
		// Null until bind has been called.
		return this.binding; 
	}
	
	/**
	 * Returns true if the panel is in readOnly mode
	 * @return the read-only flag
	 */
	public boolean isReadOnly()
	{
		return this.readOnly;
	}
}
