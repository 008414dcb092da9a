/*
 * Single-method callback that is handed a HistoryEventAdapter through onResult.
 */
package unnamed;

public interface ResultListener
{
	void onResult(HistoryEventAdapter evt);
}
