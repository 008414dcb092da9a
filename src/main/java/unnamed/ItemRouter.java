/*
 * Navigates to an item and keeps the current data view, unless that view is virtual and does not
 * accept the item; in that case the fallback view is used instead.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class ItemRouter {
	public static void route(Object item, Navigator navigator, Transaction trx,
			IProgressMonitor monitor) {

		ItemHandler oldHandler = navigator.getCurrentLocation().getDataView();
		ItemHandler newHandler;

		if (oldHandler.isVirtual() && !oldHandler.accepts(item)) {
			newHandler = ElementKind.FALLBACK;
		} else {
			newHandler = oldHandler;
		}

		navigator.navigateTo(trx, monitor, newHandler, item, null);
	}
}
