/*
 * Abstract receiver of a checked state and a text label.
 */
package unnamed;

public abstract class ElementStateSink {
    public abstract void setChecked(boolean state);

    public abstract void setText(String text);
}
