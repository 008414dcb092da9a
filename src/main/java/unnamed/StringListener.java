/*
 * Event listener contract with a single callback that receives a text value.
 */
package unnamed;

import java.util.EventListener;

public interface StringListener extends EventListener {
	void notifyChanged(String text);

}
