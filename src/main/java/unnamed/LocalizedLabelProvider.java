/*
 * Label provider whose text for each element is UiUtils.getDesktopName of that element; non-String
 * elements make the cast throw ClassCastException.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.UiUtils;

import org.eclipse.jface.viewers.LabelProvider;

class LocalizedLabelProvider extends LabelProvider {
	public String getText(Object obj) {
		return UiUtils.getDesktopName((String)obj);
	}
}
