package unnamed;

/**
 * Where SearchQueryParser is in the query text.
 */
enum ParseState {
	/**
	 * NONE between tokens, WORD within a word, PHRASE within a phrase.
	 */
	NONE, WORD, PHRASE
}
