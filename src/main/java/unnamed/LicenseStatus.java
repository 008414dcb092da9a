package unnamed;

/**
 * License state reported by LicenseChecker to its listeners.
 */
public enum LicenseStatus {
	/**
	 * Two trial states and two licensed states, each with its expired form.
	 */
	TRIAL,
	EXPIRED_TRIAL,
	LICNSED,
	EXPIRED_LICENSE
}
