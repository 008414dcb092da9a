/*
 * Adapts ElementStateSink to an Eclipse menu UIElement, passing the checked state and text
 * unchanged to the wrapped element.
 */
package unnamed;

import org.eclipse.ui.menus.UIElement;

class UIElementStateSink extends ElementStateSink{
    private final UIElement element;

    UIElementStateSink(UIElement element) {
        this.element = element;
    }

    @Override
    public void setChecked(boolean state) {
        element.setChecked(state);
    }

    @Override
    public void setText(String text) {
        element.setText(text);
    }
}
