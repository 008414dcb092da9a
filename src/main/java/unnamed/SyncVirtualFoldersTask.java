/*
 * When run, hands the second list of the given pair to the loader's navigator for syncing.
 */
package unnamed;

class SyncVirtualFoldersTask implements Runnable {
  final VirtualFolderLoader outer;

  SyncVirtualFoldersTask(VirtualFolderLoader outer2, ListPair pair) {
    outer = outer2;
    this.pair = pair;
  }

  private final ListPair pair;

  @Override
  public void run() {
    outer.navigator.syncItems(pair.second);
  }}
