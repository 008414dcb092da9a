package unnamed;

/**
 * Where a form is shown.
 */
public enum FormContext {
	/**
	 * Forms are shown only on the desktop; this is the one value.
	 */
	DESKTOP
}
