/*
 * View handler for the task contexts view, since CONTEXTS is the TaskContextProvider instance.
 */
package unnamed;

public class EditTaskContextsHandler extends ViewBase {

	public EditTaskContextsHandler() {
		super(ElementKind.CONTEXTS);
	}
}
