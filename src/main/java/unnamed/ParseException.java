package unnamed;

import java.io.IOException;

/**
 * The import file is not well formed (e.g. text after a closing quote).
 */
public class ParseException extends IOException
{
}
