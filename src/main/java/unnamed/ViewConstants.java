/*
 * Shared integer mode constants: none is 0, and the others are 3, 4 and 5.
 */
package unnamed;

public interface ViewConstants {
    public static final int MODE_NONE = 0;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    public static final int MODE_FIVE = 5;
}
