package unnamed;

class RefreshTask4 implements Runnable {
  final NavigatorLoader outer;

  RefreshTask4(NavigatorLoader outer2, ListPair pair) {
    outer = outer2;
    this.pair = pair;
  }

  private final ListPair pair;

  @Override
  public void run() {
    outer.navigator.syncItems(pair.second);
  }}
