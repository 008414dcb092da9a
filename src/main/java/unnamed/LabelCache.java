package unnamed;

import com.fensalix.bfolders.base.Contextual;

import java.util.Map;
import java.util.TreeMap;

public class LabelCache {
	private WorkbenchController controller;
	private Map labels = new TreeMap();
	private Contextual session;
	private FormContext context;

	public LabelCache(Contextual elSession, FormContext context_) {
		session = elSession;
		context = context_;
		controller = WorkbenchController.getInstance4();
	}

	public String getLabel(PrintOption option) {
		String val = (String) labels.get(option);
		if (val == null) {
			controller.runOperation(new PrintTask(session, context,
					option, this), null);
			val = (String) labels.get(option);
		}

		return val;
	}

	public void putLabel(PrintOption option, String val) {
		labels.put(option, val);
	}
}
