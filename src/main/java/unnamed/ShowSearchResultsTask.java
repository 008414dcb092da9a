/*
 * Replaces the contents of owner.owner.owner2.item with the found path list when run.
 */
package unnamed;

import java.util.List;

class ShowSearchResultsTask implements Runnable {

	final SearchQueryStep owner;
	private final List pathList;

	ShowSearchResultsTask(SearchQueryStep searchQueryStep, List list) {
		owner = searchQueryStep;
		pathList = list;
	}

	public void run() {
		owner.owner.owner2.item.replaceAll(pathList);
	}
}
