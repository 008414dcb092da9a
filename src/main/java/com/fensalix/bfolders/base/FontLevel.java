package com.fensalix.bfolders.base;

/**
 * The font zoom levels; the setting holds the value as text.
 */
public enum FontLevel {
	LEVEL_0(0), LEVEL_1(1), LEVEL_2(2), LEVEL_3(3), LEVEL_4(4), LEVEL_5(5);

	private final int value;

	FontLevel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Null, non-numbers and numbers outside 0..5 all give LEVEL_0, and spaces are trimmed. E.g. "
	 * 3 " gives LEVEL_3 and "7" gives LEVEL_0.
	 */
	public static FontLevel fromPath(String path) {
		try {
			int value = Integer.parseInt(path.trim());
			FontLevel[] levels = values();
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].value == value)
					return levels[i];
			}
		} catch (NumberFormatException e) {
			// fall back to the default size
		} catch (NullPointerException e) {
			// not set
		}
		return LEVEL_0;
	}
}
