/*
 * Transaction job that writes a fill mode's code as a string property on one item, using the
 * property id that PasswordItemType.getAutoFillId gives for the stored form context.
 */
package unnamed;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

public class SetPropertyOperation extends TransactionJob {

	private final Object target;
	private final FillMode value;
	private final FormContext source;

	public SetPropertyOperation( Object obj, FillMode autoFillValue, FormContext source ) {
		super( false );
		this.target = obj;
		this.value = autoFillValue;
		this.source = source;
	}

	@Override
	protected void execute(  Transaction txn, IProgressMonitor monitor ) {
		// The property id is computed when the job executes, not when it is constructed.
		String id =  PasswordItemType.getAutoFillId( source );
		txn.setPropertyAsString( target, id, value.getCode() );
	}
}
