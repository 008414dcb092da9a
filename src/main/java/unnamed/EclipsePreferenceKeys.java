/*
 * Holds the string keys under which the Eclipse integration stores its location, its
 * menu-contribution switch and its per-platform flags.
 */
package unnamed;

public interface EclipsePreferenceKeys {

    String LOCATION = "location";

    String ACTIVATE_MENU_CONTRIBUTION = "com.fensalix.bfolders.eclipse.activateMenuContribution";

    String IS_WINDOWS_PLATFORM = "com.fensalix.bfolders.eclipse.isWindowsPlatfrom";

    String IS_MAC_PLATFORM = "com.fensalix.bfolders.eclipse.isMacPlatform";

    String IS_LINUX_PLATFORM = "com.fensalix.bfolders.eclipse.isLinuxPlatform";

}
