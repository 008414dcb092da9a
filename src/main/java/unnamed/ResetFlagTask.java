/*
 * Runnable that clears the font initialization flag in AppFonts.
 */
package unnamed;

public class ResetFlagTask implements Runnable {
  @Override
  public void run() {
    AppFonts.initialized = false;
  }
}
