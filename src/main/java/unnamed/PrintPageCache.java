/*
 * Caches print pages per PrintOption in a TreeMap, so the keys must be mutually comparable. On a
 * miss, getPage runs a PrintTask that is given this cache, then reads the map again. A value comes
 * back only if the task called putPage before runOperation returned; otherwise the result is null.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;

import java.util.Map;
import java.util.TreeMap;

public class PrintPageCache {
	private WorkbenchController controller;
	private Map pages = new TreeMap();
	private Contextual session;
	private FormContext context;

	public PrintPageCache(Contextual elSession, FormContext context_) {
		session = elSession;
		context = context_;
		controller = WorkbenchController.getInstance4();
	}

	public String getPage(PrintOption option) {
		String val = (String) pages.get(option);
		if (val == null) {
			controller.runOperation(new PrintTask(session, context,
					option, this), null);
			val = (String) pages.get(option);
		}

		return val;
	}

	public void putPage(PrintOption option, String val) {
		pages.put(option, val);
	}
}
