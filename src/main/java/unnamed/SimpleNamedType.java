/*
 * ItemException subclass that only carries a message.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemException;

public class SimpleNamedType extends ItemException
{
	public SimpleNamedType(String message)
	{
		super(message);
	}
}
