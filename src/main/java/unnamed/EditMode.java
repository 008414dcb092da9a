package unnamed;

/**
 * When a field's label is shown.
 */
public enum EditMode {
	ALWAYS, EDIT_MODE_ONLY, NEVER
}
