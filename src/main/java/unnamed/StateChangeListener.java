package unnamed;

class StateChangeListener implements ItemListener {
  final SessionBar bar;

  StateChangeListener(SessionBar bar) {
    this.bar = bar;
  }

  @Override
  public void onItem(Event2 event) {
    if(event.isChanged()) {
      ISessionValue value=event.getValue();
      boolean refreshOnly = value != null && value.getOwner() == bar.item;
      if(refreshOnly) {
        bar.sessionRefresher.refresh();
      } else {
        bar.sessionRefresher.restart();
        bar.item.activate();
      }
    }
  }
}
