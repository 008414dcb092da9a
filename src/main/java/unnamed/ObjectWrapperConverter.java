/*
 * Wraps a UniqueID with its template description in a KeyedValue, and returns that value's key as
 * the label text.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

public class ObjectWrapperConverter implements ContextLabelProvider {
	public ObjectWrapperConverter() {
	}

	@Override
	public Object createLabel(Object obj, Transaction tx) {
		return new KeyedValue(obj,
			TransactionHelper.describeTemplate((UniqueID) obj, tx, null));
	}

	@Override
	public Object getLabelText(Object obj) {
		return ((KeyedValue) obj).getKey();
	}
}
