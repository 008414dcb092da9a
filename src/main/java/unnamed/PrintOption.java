package unnamed;

/**
 * What the print dialog prints: the selected items or the folder's contents.
 */
public enum PrintOption {
	/**
	 * Also the key of the pages map in PrintPageCache.
	 */
	PRINT_ITEM_SELECTION, PRINT_FOLDER_CONTENTS
}
