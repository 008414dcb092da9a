/*
 * Wraps an Eclipse undo context as an Identifiable whose id, and string form, is the context
 * label. Object access and match methods cast the context to ObjectUndoContext, so they require
 * that type. Identifiable arguments are converted with Adapters.toUndoContext before being passed
 * on.
 */
package unnamed;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.ObjectUndoContext;

public class UndoContextAdapter implements Identifiable
{
	private IUndoContext context;
	
	public UndoContextAdapter(IUndoContext context) {
		this.context = context;
	}
	
	@Override
	public String getId() {
		return context.getLabel();
	}
	
	public Object getObject() {
		return ((ObjectUndoContext)context).getObject();
	}
	
	public void addMatch(Identifiable object) {
		((ObjectUndoContext)context).addMatch(Adapters.toUndoContext(object));
	}
	
	public void removeMatch(Identifiable object) {
		((ObjectUndoContext)context).removeMatch(Adapters.toUndoContext(object));
	}
	@Override
	public boolean matches2(Identifiable object) {
		return ((ObjectUndoContext)context).matches(Adapters.toUndoContext(object));
	}

	@Override
	public String toString() {
		return getId();
	}	
}
