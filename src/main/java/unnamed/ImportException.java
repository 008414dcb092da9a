package unnamed;

import com.fensalix.bfolders.messages.CMsg;

/**
 * A record of the import file does not have the layout of its format.
 */
public class ImportException extends RuntimeException
{
	public ImportException()
	{
		// The message comes from the message bundle, not from the failing record.
		super(CMsg.getMessage("importException.badRecord"));
	}
}
