package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Utility class for parsing comma-separated values text input.  Delimiter is
 * comma and string designator is double-quote.  
 * <p>
 * Quoted fields may contain commas, line breaks and doubled double-quotes.
 */
public class CsvReader implements RecordReader
{
	private final static int STATE_UNSET        = -1;
	private final static int STATE_FIELD_START  = 1;
	private final static int STATE_UNQUOTED     = 2;
	private final static int STATE_QUOTE_END    = 3;
	private final static int STATE_RECORD_END   = 4;
	private final static int STATE_FIELD_END    = 5;

	@Override
	public void read(Reader reader, RowHandler context) 
	    throws IOException, ParseException
	{
		boolean quoted = false;
		
		StringBuilder sb = new StringBuilder();
		ArrayList<String> fieldList = new ArrayList<String>();
        
		int currState = STATE_FIELD_START;
		// the character to handle at the start of a field is read ahead
		int c = reader.read();
			
		// Left only by return or by ParseException.
		while (true)
		{
			if (currState == STATE_FIELD_START)
			{
				if (c == -1)
				{
					// no current field, but the record is over so it 
					// has empty field
					currState = STATE_RECORD_END;
				}
				else
				{
					char ch = (char)c;
					
					if (ch == '\n' || ch == '\r')
					{
						// no current field, end of record; 
						// absolutely legit state for empty lines
						currState = STATE_RECORD_END;
					}					
					else if (ch == '\"')
					{
						// start of the quoted field
						quoted = true;
						// Quoted fields share the UNQUOTED state; only the quoted flag decides
						// whether commas and line breaks end the field.
						currState = STATE_UNQUOTED;
					}
					else if (ch == ',')
					{
						// no previous field, but the field is over. 
						// Field is empty.
						currState = STATE_FIELD_END;
					}
					else 
					{
						// start of the unquoted field
						quoted = false;
						// The first character was read ahead, so it must be kept here or it is
						// lost.
						sb.append(ch);
						currState = STATE_UNQUOTED;
					}
				}
			}
			else if (currState == STATE_UNQUOTED)
			{
				c = reader.read();
				
				if (c == -1)
				{
					// end of the field due to the end of the record
					currState = STATE_RECORD_END;
				}
				else
				{
					char ch = (char)c;
					if (quoted)
					{
						// if we're in the quoted field looking for 
						// just a quote
						if (ch == '\"')
						{
							// it may be an end of the field
							currState = STATE_QUOTE_END;
						}
						else
						{
							// append whatever is there
							sb.append(ch);
						}
					}
					else
					{
						// if we're in unquoted string, looking for
						// either comma or new line
						if (ch == ',')
						{
							// if comma met - end of field
							currState = STATE_FIELD_END;
						}
						else if (ch == '\n' || ch == '\r')
						{
							// end of line - end of field and record
							currState = STATE_RECORD_END;
						}
						else
						{
							// nothing important, just another character
							sb.append(ch);
						}
					}
				}
			}
			else if (currState == STATE_QUOTE_END)
			{
				c = reader.read();
				
				if (c == -1)
				{
					// end of the field due to the end of the record
					currState = STATE_RECORD_END;
				}
				else
				{
					char ch = (char)c;
					
					// A doubled quote stays in the field as one quote, e.g. "a""b" gives a"b.
					if (ch == '\"')
					{
						// double-quote within the string literal
						sb.append(ch);
						currState = STATE_UNQUOTED;
					}
					else if (ch == ',')
					{
						// end of the field
						currState = STATE_FIELD_END;
					}
					else if (ch == '\n' || ch == '\r')
					{
						// end of the field and record
						currState = STATE_RECORD_END;
					}
					else
					{
						// Any other character after a closing quote is rejected, e.g. "ab"x.
						throw new ParseException();
					}
				}
			}
			else if (currState == STATE_FIELD_END)
			{
				fieldList.add(sb.toString());
				sb = new StringBuilder();
				currState = STATE_FIELD_START;
				// FIELD_START expects the next character already read, so read it here.
				c = reader.read();
			}
			else if (currState == STATE_RECORD_END)
			{
				// The last field is always added, so "a," gives [a, ""] and an empty line gives
				// one empty field.
				fieldList.add(sb.toString());

				// create a copy and send to output
				sb = new StringBuilder();
				// The list is cleared and reused below, so the handler gets a copy. Returning
				// false stops parsing.
				if (!context.handleRow(
					(ArrayList<String>)fieldList.clone()))
				{
					return;
				}
				
				fieldList.clear();

				// read the first character after the record
				c = reader.read();
				if (c == -1) 
				{
					return; // EOF, record was the last one
				}
				
				char ch = (char)c;
				// One more break character is skipped, so "\r\n" counts as a single record end.
				if (ch == '\r' || ch == '\n')
				{
					// skip a second line break character
					c = reader.read();
					if (c == -1) 
					{
						return; // EOF, record was the last one
					}
				}
				
				// all good, new field
				currState = STATE_FIELD_START;
			}
		}
	}
}
