package unnamed;

import java.util.List;

class MoveItemsRunnable implements Runnable {

	final NavigatorLoadStep owner;
	private final List pathList;

	MoveItemsRunnable(NavigatorLoadStep navigatorloadstep, List list) {
		owner = navigatorloadstep;
		pathList = list;
	}

	public void run() {
		owner.owner.owner2.item.replaceAll(pathList);
	}
}
