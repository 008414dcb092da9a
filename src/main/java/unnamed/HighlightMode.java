package unnamed;

/**
 * Which parts of a text PatternLineStyler underlines as links.
 */
enum HighlightMode {
	NONE, AUTO, ALL
}
