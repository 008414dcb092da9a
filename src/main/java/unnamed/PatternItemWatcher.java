package unnamed;

import java.util.regex.Pattern;

/**
 * Holds a search pattern for a folder and listens to the navigator for changes.
 */
public class PatternItemWatcher implements Refreshable {
  private final Navigator folderListener;
  final IdentifiedItemList item;
  transient SearchFilter currentFilter;

  public PatternItemWatcher( IdentifiedItemList item, Navigator folderListener ) {
    this.item = item;
    this.folderListener = folderListener;
    // Field initializers run before this body, so changeHandler is already set when it is
    // registered.
    this.folderListener.addListener( changeHandler );
  }

  SearchUpdaterJob sessionRefresher = new SearchUpdaterJob( this );
  private final LocationChangeListener changeHandler = new StateChangeListener( this );

  public Pattern getPattern() {
    // Null until setPattern has been called.
    return currentFilter == null ? null : currentFilter.getCombinedPattern();
  }

  /**
   * Sets the pattern for filtering, together with the attribute it applies to.
   */
  public void setPattern( String pattern, String attribute ) {
    currentFilter = new SearchFilter( pattern, attribute );
  }

  /**
   * Starts the process of watching for changes.
   */
  public void start() {
    sessionRefresher.scheduleNow();
  }

  /**
   * Refresh ends the watch instead of reloading; a later start only reschedules the job, the
   * listener stays removed.
   */
  @Override
  public void refresh() {
    // stop listening for changes
    folderListener.removeListener( changeHandler );
    sessionRefresher.cancel();
  }
}
