/*
 * Builds HTML 3.2 markup as plain strings. Every tag comes from element, which puts
 * ItemDescriber.SEPARATOR before each opening and closing tag. Text must go through escape before
 * being used as contents, because element inserts it unchanged.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

import java.util.HashMap;

public class HtmlHelper
{
	public static final String DOCTYPE = "!DOCTYPE"; 
	public static final String META = "META";
	public static final String HTML = "HTML";
	public static final String HEAD = "HEAD";
	public static final String BODY = "BODY";
	public static final String IMG = "IMG";
	public static final String PRE = "PRE";
	public static final String TABLE = "TABLE";
	public static final String TH = "TH";
	public static final String TR = "TR";
	public static final String TD = "TD";
	public static final String EM = "EM";
	public static final String STRONG = "STRONG";
	public static final String FONT = "FONT";
	public static final String HR = "HR";
	public static final String BR = "BR";

	public static final String DATA_IMAGE_PREFIX = "data:image/png;charset=utf-8;base64,";

	private static final int IMAGE_SIZE = 20;
	
	/**
	 * Maps the four characters with special meaning in HTML text or attributes to their entities.
	 * The keys are boxed Character values, which match the char lookups in escape.
	 */
	private static final HashMap ESCAPE_MAP = new HashMap(4);
	
	static
	{
		ESCAPE_MAP.put('<', "&lt;");
		ESCAPE_MAP.put('>', "&gt;");
		ESCAPE_MAP.put('&', "&amp;");
		ESCAPE_MAP.put('"', "&quot;");
	}

	/**
	 * Escape text to ensure it is passed through as-is in HTML.
	 */
	public static String escape(String text)
	{
		StringBuilder builder = new StringBuilder(text);
		for(int i = 0 ; i < builder.length() ; i++)
		{
			if(ESCAPE_MAP.containsKey(builder.charAt(i)))
			{
				String replacement = (String) ESCAPE_MAP.get(builder.charAt(i));
				builder.replace(i, i+1, replacement);
				// Jumping to the last character of the inserted entity keeps its own ampersand
				// from being escaped again: for "a<b" the index moves from 1 to 4, and the loop
				// step then reaches 'b' at 5.
				i += replacement.length() - 1;
			}
		}
		return builder.toString();
	}
	
	public static String element(String contents, String name, boolean withEnd)
	{
		return element(contents, name, "", withEnd); 
	}
	
	public static String element(String contents, String name, String attrs, boolean withEnd)
	{
		// Contents follow the opening tag directly. With withEnd false nothing closes the element,
		// which is why void tags such as BR, HR, IMG and META are given empty contents.
		String result = "" + ItemDescriber.SEPARATOR;
		if(attrs.length() > 0)
			result += String.format("<%s %s>%s", name, attrs, contents);
		else
			result += String.format("<%s>%s", name, contents);
		if(withEnd)
		{
			result += ItemDescriber.SEPARATOR;
			result += String.format("</%s>", name);
		}
		return result;
	}
	
	public static String document(String contents)
	{
		String body = element(contents, "BODY", true);	
		String head = element("", META, "HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=utf-8\"", false);
		head = element(head, HEAD, true);
		String html = element(head + body, HTML, true) + ItemDescriber.SEPARATOR;
		// DOCTYPE is built as an element without an end tag, so the whole HTML element lands right
		// after the declaration.
		return element(html, DOCTYPE, "HTML PUBLIC \"-//W3C//DTD HTML 3.2 Final//EN\"", false);
	}
	
	public static String image(Object o, DateFormats formats, Transaction transaction)
	{
		String image = BaseController.getInstance().formatItem(o, formats, transaction);
		// Width and height are both IMAGE_SIZE, 20 pixels, and the source is whatever string the
		// controller returns for the item.
		return element("", IMG, String.format("Src=\"%s\" Width=\"%d\" Height=\"%d\"", image, IMAGE_SIZE, IMAGE_SIZE), false);
	}
	
	public static String lineBreak()
	{
		return element("", "BR", false);
	}

}
