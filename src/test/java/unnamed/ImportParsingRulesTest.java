/*
 * Checks the text readers and the name parser by running sample text through them and comparing
 * the result. CsvReader and DelimitedReader hand each record to a LimitedCollector as a list of
 * field strings, so a result can be compared with a list of Arrays.asList rows. NameFormatter is
 * built from word lists and fills a reused NameParts object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

// The rules of the readers: quotes, separators, line ends; and of the name parser.
public class ImportParsingRulesTest {

	/**
	 * Reads the whole text and returns what the collector gathered. The collector keeps at most
	 * five records, as previewStopsAfterFiveRows shows, so a test with more records sees only the
	 * first five.
	 */
	List rows(RecordReader reader, String text) throws Exception {
		ArrayList rows = new ArrayList();
		reader.read(new StringReader(text), new LimitedCollector(null, rows));
		return rows;
	}

	@Test
	public void csvQuotesHoldSeparatorsQuotesAndLineBreaks() throws Exception {
		// Traced: the quoted a,b keeps its comma, each doubled quote becomes one quote, the
		// newline inside quotes stays in the field, and the two adjacent commas give an empty
		// string before x.
		assertEquals(Arrays.asList(Arrays.asList("a,b", "say \"hi\"", "two\nlines", "", "x")),
				rows(new CsvReader(), "\"a,b\",\"say \"\"hi\"\"\",\"two\nlines\",,x"));
	}

	@Test
	public void csvAndTsvEndRecordsAtCrLfCrOrLf() throws Exception {
		List expected = Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c", "d"), Arrays.asList("e", "f"));
		assertEquals(expected, rows(new CsvReader(), "a,b\r\nc,d\re,f\n"));
		assertEquals(expected, rows(new DelimitedReader(), "a\tb\r\nc\td\re\tf\n"));
		// a comma is text in TSV, a tab is text in CSV
		assertEquals(Arrays.asList(Arrays.asList("a,b", "c")), rows(new DelimitedReader(), "a,b\tc"));
		assertEquals(Arrays.asList(Arrays.asList("a\tb", "c")), rows(new CsvReader(), "a\tb,c"));
	}

	@Test(expected = ParseException.class)
	public void csvTextAfterAClosingQuoteIsAnError() throws Exception {
		// The field's closing quote is followed by b rather than a separator or line end, and the
		// reader rejects this with ParseException.
		rows(new CsvReader(), "\"a\"b,c");
	}

	@Test
	public void previewStopsAfterFiveRows() throws Exception {
		assertEquals(5, rows(new CsvReader(), "1\n2\n3\n4\n5\n6\n7\n").size());
	}

	@Test
	public void namesAreSplitIntoTheirParts() {
		// By the cases below, the lists are prefixes, particles joined to the last name, suffixes
		// and joining words. They match without the trailing period, since Dr. and Jr. are
		// recognised.
		NameFormatter formatter = new NameFormatter("mr, mrs, dr", "van, de", "jr, sr, iii", "and, &", Locale.ENGLISH);
		NameParts parts = new NameParts();

		formatter.parseName(parts, "Dr. John Paul van Dyke Jr.");
		assertEquals("Dr.", parts.prefix);
		assertEquals("John", parts.first);
		assertEquals("Paul", parts.middle);
		assertEquals("van Dyke", parts.last);
		assertEquals("Jr.", parts.suffix);

		// With a comma, the part before it is the last name. The rest stays whole as the first
		// name because and joins the two given names.
		formatter.parseName(parts, "Smith, John and Mary");
		assertEquals("Smith", parts.last);
		assertEquals("John and Mary", parts.first);
		assertNull(parts.middle);

		// A single word becomes the first name. The null checks also show that each parse clears
		// the fields left by the previous call on the same parts object.
		formatter.parseName(parts, "Madonna");
		assertEquals("Madonna", parts.first);
		assertNull(parts.last);
		assertNull(parts.prefix);
	}
}
