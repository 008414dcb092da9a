/*
 * Checks how SearchQueryParser splits a query and how collectMatches gathers the items under a
 * root that a SearchFilter accepts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// Search: the query splits into words and "phrases"; an item matches when every one is in its text fields.
public class SearchRulesTest extends DatabaseTestBase {

	@Test
	public void queryWordsAndPhrases() {
		// Spaces split words and quotes group a phrase, so this input gives three terms. An
		// unclosed quote still yields its word, "open".
		assertEquals(Arrays.asList(new Object[] { "red", "big dog", "x" }), SearchQueryParser.parse(" red \"big dog\" x"));
		assertEquals(Arrays.asList(new Object[] { "open" }), SearchQueryParser.parse("\"open"));
	}

	@Test
	public void matchesEveryWordInAnyField() {
		Object folders = TransactionHelper.getFoldersRoot(tx);
		Object n1 = tx.addItem(folders, "jla:Note");
		tx.setPropertyAsString(n1, "jlas:title", "Big Dog");
		tx.setPropertyAsString(n1, "jlas:note", "is red");
		Object n2 = tx.addItem(folders, "jla:Note");
		tx.setPropertyAsString(n2, "jlas:title", "big red cat");

		List found = new ArrayList();
		// n1 matches because "RED" meets "red" in its note despite the case and "big dog" meets
		// its title. n2 has no "big dog". A type of jla:Task then drops both notes.
		com.fensalix.bfolders.base.ItemDescriber.collectMatches(folders, new SearchFilter("RED \"big dog\"", null), tx, found);
		assertEquals(Arrays.asList(new Object[] { n1 }), found);

		found.clear();
		com.fensalix.bfolders.base.ItemDescriber.collectMatches(folders, new SearchFilter("red", "jla:Task"), tx, found);
		assertEquals(0, found.size());
	}
}
