package unnamed;

import java.io.IOException;
import java.io.Reader;

public interface TextImporter
{
	public abstract void read(Reader in, Context context) throws IOException, ParseException;
}
