package unnamed;

import java.util.ArrayList;

/**
 * Receives the records read by a RecordReader; returns false to stop reading.
 */
public interface RowHandler
{
	/**
	 * One call per record; returning false ends reading early.
	 */
	public abstract boolean handleRow(ArrayList values);
}
