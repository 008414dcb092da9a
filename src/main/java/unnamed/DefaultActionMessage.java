/*
 * Runnable that shows the given message in a dialog titled with the localized default-action name,
 * using the controller of the owning DefaultActionJob.
 */
package unnamed;

import com.fensalix.bfolders.base.MessageCallback;
import com.fensalix.bfolders.messages.CMsg;

/**
 * Shows a message of the default action.
 */
class DefaultActionMessage implements Runnable
{
	final DefaultActionJob owner;
	private final String message;

	DefaultActionMessage(DefaultActionJob owner, String message, MessageCallback callback)
	{
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run()
	{
		owner.controller.showDialog(CMsg.getMessage("defaultActionJob.defaultAction"), message);
	}
}
