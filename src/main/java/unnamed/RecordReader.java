/*
 * Parses records from a Reader and hands them to a row handler.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public interface RecordReader
{
	public abstract void read(Reader in, RowHandler context) throws IOException, ParseException;
}
