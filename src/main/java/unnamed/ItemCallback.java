/*
 * Callback that receives one item, wrapped in a ValueHolder, on each call.
 */
package unnamed;

public interface ItemCallback
{
	public void onItem( ValueHolder item );
}
