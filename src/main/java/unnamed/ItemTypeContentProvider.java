package unnamed;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

// The item types a delimiter-separated file can be imported as
class ItemTypeContentProvider implements IStructuredContentProvider {

	/**
	 * The input is ignored and the shared array itself is returned, so callers must not change it.
	 */
	public Object[] getElements(Object input) {
		return CsvImporter.SUPPORTED_TYPES;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
