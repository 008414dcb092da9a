/*
 * Handles location events that report a change and ignores the rest. If the new session value is
 * owned by the watcher's item, the session refresher runs now; otherwise any pending refresh is
 * cancelled and the item cleared.
 */
package unnamed;

class StateChangeListener implements LocationChangeListener {
  final PatternItemWatcher bar;

  StateChangeListener(PatternItemWatcher bar) {
    this.bar = bar;
  }

  @Override
  public void onLocationChanged(LocationChangeEvent event) {
    if(event.isChanged()) {
      ISessionValue value=event.getValue();
      boolean refreshOnly = value != null && value.getOwner() == bar.item;
      if(refreshOnly) {
        bar.sessionRefresher.scheduleNow();
      } else {
        bar.sessionRefresher.cancel();
        bar.item.clear();
      }
    }
  }
}
