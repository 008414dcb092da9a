/*
 * On every modification it writes a Text or StyledText widget's content, with carriage returns
 * stripped by the owner, into the bound item. The write happens inside a UI-rendering transaction,
 * and the context is saved afterwards.
 */
package unnamed;

import com.fensalix.db.LockingReason;
import com.fensalix.db.Transaction;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class TextModifyListener implements ModifyListener
{
	final FieldBinding owner;
	private boolean useDirectWrite;

	public TextModifyListener(FieldBinding propertyBinding, boolean directControlWrite)
	{
		owner = propertyBinding;
		useDirectWrite = directControlWrite;
	}

	public void modifyText(final ModifyEvent e)
	{
		String text;
		if (e.widget instanceof Text)
			text = ((Text) e.widget).getText();
		else if (e.widget instanceof StyledText)
			text = ((StyledText) e.widget).getText();
		else
			throw new Error();

		String strippedText = owner.stripCarriageReturns(text);

		try
		{
			Transaction transaction =
				WorkbenchController.getDatabase().beginTransaction(LockingReason.UI_RENDERING);
			try
			{
				Object item = owner.context.getContext().getValue();
				// With direct write off, itemType must be a CustomField; otherwise the cast throws
				// ClassCastException, which is reported below.
				if (this.useDirectWrite)
				{
					this.owner.itemType.setValue(strippedText, transaction, item);
				}
				else
				{
					((CustomField) this.owner.itemType).setDisplayName(strippedText,
						transaction, item);
				}
				this.owner.context.save(transaction);
			}
			finally
			{
				// endTransaction is called only once beginTransaction has succeeded, and runs even
				// if the write or save throws.
				WorkbenchController.getDatabase().endTransaction();
			}
		}
		catch (Exception x)
		{
			// Failures are reported rather than propagated out of the SWT modify event.
			WorkbenchController.getInstance4().reportError(x);
		}
	}
}
