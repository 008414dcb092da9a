package unnamed;

/**
 * How contact names are shown in lists (a setting).
 */
public enum NameFormat {
	/**
	 * Each name lists the parts in the order they are shown.
	 */
	FULLNAME_COMPANY,
	FIRST_MIDDLE_LAST_SUFFIX,
	LAST_FRIST_MIDDLE_COMPANY,
	LAST_FIRST_MIDDLE,
	COMPANY_LAST_FIRST_MIDDLE,
	COMPANY
}
