package unnamed;

/* Moves the focus to the search field of the toolbar. */
public class SearchHandler extends ActionBase {

	@Override
	public void execute(ExecutionTrigger ctx) {
		// Only moves the focus; no search runs here.
		MainWindowAdvisor.getInstance().getToolbar().focusSearch();
	}
}
