package unnamed;

/**
 * Delimiter-separated formats: comma separated (quoted fields) or tab separated.
 */
public enum ImportFormat
{
	/**
	 * CSV matches the comma-separated entry of ImportTask, TSV the tab-separated one.
	 */
	CSV, TSV
}
