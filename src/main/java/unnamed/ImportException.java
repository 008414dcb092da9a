package unnamed;

/**
 * A record of the import file does not have the layout of its format.
 */
public class ImportException extends RuntimeException
{
}
