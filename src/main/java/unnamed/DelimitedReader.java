package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Tab-separated reader. A tab ends a field and CR or LF ends a row. There is no quoting or
 * escaping, so a field cannot hold a tab or a line break.
 */
public class DelimitedReader
	implements RecordReader
{
	private static final int	EOF_CHAR	= -1;

	private static final int STATE_FIELD_START = 1;
	private static final int STATE_IN_FIELD = 2;
	private static final int	STATE_END_ROW		= 4;
	private static final int STATE_END_FIELD = 5;

	@Override
	public void read( Reader reader, RowHandler context )
	throws IOException
	{
		StringBuilder sb = new StringBuilder();
		ArrayList fields = new ArrayList();
		int state = STATE_FIELD_START;

		// Read first char from input stream
		int readInteger = reader.read();

		// Process each file character
		while ( true ) {
			// Every state except STATE_IN_FIELD expects readInteger to already hold the next
			// unconsumed character.
			switch ( state ) {

			// Start of field
			case STATE_FIELD_START: {

				// Start a new field

				// End this field if end of file reached
				if ( readInteger == EOF_CHAR ) {

					// Input that ends at a field start still emits a row. Empty input gives [""],
					// and "a\t" gives ["a", ""].
					state = STATE_END_ROW;

				} else {

					char ch = (char)readInteger;

					// End the field and end the row if new line
					if ( ch == '\n' || ch == '\r' ) {

						state = STATE_END_ROW;

						// End the field if tab
					} else if ( ch == '\t' ) {

						state = STATE_END_FIELD;

						// Just add the char to the current field if any other char
					} else {

						// Add char to field
						sb.append(ch);

						state = STATE_IN_FIELD;
					}
				}

				break;
			}

			// In the middle of a field
			case STATE_IN_FIELD: {

				// Read char from input stream
				readInteger = reader.read();

				// End this field if end of file reached
				if ( readInteger == EOF_CHAR ) {

					// End the field and end the row
					state = STATE_END_ROW;

				} else {

					char ch = (char)readInteger;

					// End the field if tab
					if ( ch == '\t' ) {

						// End the field
						state = STATE_END_FIELD;

						//End the field and the row if new line
					} else if ( ch == '\n' || ch == '\r' ) {

						// End the field and the row
						state = STATE_END_ROW;

						// Just add the char to the current field if any other char
					} else {

						//Add the char to the field
						sb.append(ch);
					}
				}

				break;
			}

			case STATE_END_FIELD: {

				// Add the field to the row
				fields.add(sb.toString());

				// Clear the field
				sb = new StringBuilder();

				// Start a new field
				state = STATE_FIELD_START;

				// Read the next char
				readInteger = reader.read();

				break;
			}

			case STATE_END_ROW: {

				// Add the last field of the row
				fields.add(sb.toString());
				sb = new StringBuilder();

				// Hand the row to the context; stop if it asks to
				if ( !context.handleRow(( ArrayList )fields.clone())) {
					return;
				}

				fields.clear();

				// Read the next char
				readInteger = reader.read();

				// End of file reached
				if ( readInteger == EOF_CHAR ) {
					return;
				} else {
					// Exactly one CR or LF after a row break is skipped, so CRLF counts once. A
					// single blank line is swallowed too, but a second one yields a row [""].
					char ch = (char)readInteger;
					// Skip the line break character
					if ( ch == '\r' || ch == '\n' ) {
						readInteger = reader.read();
						// End of file reached
						if ( readInteger == EOF_CHAR ) {
							return;
						}
					}
					// Start a new field
					state = STATE_FIELD_START;
				}
			}
			}
		}

	}

}
