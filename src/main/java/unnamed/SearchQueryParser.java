package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a user search query into words and quoted phrases.
 */
public class SearchQueryParser
{
	/**
	 * State carries across characters, so parse uses a fresh parser for each query.
	 */
	private ParseState state = ParseState.NONE;

	private SearchQueryParser()
	{
	}

	private List parseTokens(Reader reader)
		throws IOException
	{
		List tokens = new ArrayList();
		StringBuilder tok = new StringBuilder();
		for (;;)
		{
			char ch;
			int r = reader.read();
			boolean done = r == -1;
			ch = (char)r;
			if (done)
				break;

			switch (state)
			{
				// Spaces between tokens are skipped. A quote opens a phrase.
				case NONE:
					if (ch == '\"')
					{
						state = ParseState.PHRASE;
					}
					else if (ch != ' ')
					{
						tok.append(ch);
						state = ParseState.WORD;
					}
					break;

				// Spaces inside quotes are kept, and empty quotes add no token.
				case PHRASE:
					if (ch == '\"')
					{
						state = ParseState.NONE;
						if (tok.length() > 0)
						{
							tokens.add(tok.toString());
							tok = new StringBuilder();
						}
					}
					else
					{
						tok.append(ch);
					}
					break;

				// A quote inside a word is kept as an ordinary character.
				case WORD:
					if (ch == ' ')
					{
						state = ParseState.NONE;
						assert tok.length() > 0;
						tokens.add(tok.toString());
						tok = new StringBuilder();
					}
					else
					{
						tok.append(ch);
					}
					break;
			}
		}
		// An unclosed phrase or a trailing word still becomes a token. Example: a "b c yields [a,
		// b c].
		if (tok.length() > 0)
			tokens.add(tok.toString());
		return tokens;
	}

	public static List parse(String query)
	{
		if (query == null)
			throw new IllegalArgumentException();

		SearchQueryParser parser = new SearchQueryParser();
		try
		{
			return parser.parseTokens(new StringReader(query));
		}
		catch (IOException x)
		{
			// Reading an open StringReader does not throw IOException.
			throw new AssertionError(x);
		}
	}
}
