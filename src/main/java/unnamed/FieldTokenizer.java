/*
 * Splits text into at most ten words on spaces, dots and commas, dropping the spaces. In two bit
 * masks it records which words were followed by a dot or a comma.
 */
package unnamed;

import java.util.StringTokenizer;

class FieldTokenizer extends StringTokenizer
{
	final String tokens[] = new String[10];
	
	private int dotMask;
	private int commaMask;

	int pos;
	int count;
	
	public FieldTokenizer(String text)
	{
		super(text," .,",true);
		
		while (hasMoreTokens() && count < 10)
		{
			String tok = nextToken();
			
			if (tok.length() > 0 && tok.charAt(0) == ' ')
				continue;
			
			// A dot or comma that comes before any word is stored as a word itself.
			if (count > 0 && tok.charAt(0) == '.')
			{
				// Bit count-1 marks the word before the separator. For "12.5, 3" the words are 12,
				// 5 and 3, with dotMask 1 and commaMask 2.
				dotMask |= 1<<(count-1);
			}
			else if (count > 0 && tok.charAt(0) == ',') {
				commaMask |= 1<<(count-1);
			}
			else 
			{
				tokens[count] = tok;
				count++;
			}
		}
	}
	
	public boolean hasDotAt(int position)
	{
		if ((dotMask&(1<<position)) != 0)
			return true;
		else
			return false;
	}

	public boolean hasCommaAt(int position)
	{
		if ((commaMask&(1<<position)) != 0)
			return true;
		else
			return false;
	}
}
