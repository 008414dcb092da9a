package unnamed;

import com.fensalix.bfolders.messages.CMsg;

import java.io.IOException;

/**
 * The import file is not well formed (e.g. text after a closing quote).
 */
public class ParseException extends IOException
{
	/**
	 * Carries only the fixed not-well-formed message; no position or cause is recorded.
	 */
	public ParseException()
	{
		super(CMsg.getMessage("parseException.notWellFormed"));
	}
}
