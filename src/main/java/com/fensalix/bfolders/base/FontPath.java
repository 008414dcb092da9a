package com.fensalix.bfolders.base;

/**
 * The font zoom level the detail fonts were made for.
 */
public class FontPath {

	private final FontLevel level;

	private FontPath(FontLevel level) {
		this.level = level;
	}

	public static FontPath parse(String path) {
		return new FontPath(FontLevel.fromPath(path));
	}

	/**
	 * An unknown path given to parse comes back as "0".
	 */
	public String getPath() {
		return String.valueOf(level.getValue());
	}

	public int getLevel() {
		return level.getValue();
	}
}
