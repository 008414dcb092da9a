package unnamed;

/**
 * Implementations decide what refreshing means; PatternItemWatcher stops watching in it.
 */
public interface Refreshable {
  /**
   * This is called when an object should refresh itself.
   */
  public void refresh();
}
