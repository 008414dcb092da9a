/*
 * Checks the link between an action and the command handler that wraps it, using an action and a
 * UI element that record what they are told. The handler follows the action's enabled state and
 * tells its listeners once per real change, asks the action for an update when setEnabled is
 * called, passes the event's trigger to execute, and updates menu elements only for actions that
 * are LabelledAction.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.HandlerEvent;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.menus.UIElement;
import org.eclipse.ui.services.IServiceLocator;
import org.junit.Test;

public class CommandHandlerTest {

	static class RecordingAction extends ActionBase implements LabelledAction {
		Object executedWith;
		int updates;

		@Override
		public void execute(ExecutionTrigger value) {
			// Keeps the trigger value so the test can check what execute received.
			executedWith = value.getValue();
		}

		@Override
		public void updateState() {
			// Counts calls so the test can see that setEnabled(null) asked for exactly one update.
			updates++;
		}

		public void updateElement(ElementStateSink element) {
			element.setChecked(true);
			element.setText("label");
		}
	}

	static class RecordingElement extends UIElement {
		Boolean checked;
		String text;

		RecordingElement() {
			// UIElement needs a service locator; this one offers no services.
			super(new IServiceLocator() {
				public Object getService(Class api) { return null; }
				public boolean hasService(Class api) { return false; }
			});
		}

		public void setText(String text) { this.text = text; }
		public void setChecked(boolean checked) { this.checked = Boolean.valueOf(checked); }
		public void setTooltip(String text) {}
		public void setIcon(ImageDescriptor desc) {}
		public void setDisabledIcon(ImageDescriptor desc) {}
		public void setHoverIcon(ImageDescriptor desc) {}
	}

	@Test
	public void commandFollowsTheActionsEnabledStateAndRunsIt() throws Exception {
		RecordingAction action = new RecordingAction();
		CommandHandler handler = new CommandHandler(action);
		final List events = new ArrayList();
		handler.addHandlerListener(new IHandlerListener() {
			public void handlerChanged(HandlerEvent event) {
				events.add(event);
			}
		});

		assertTrue(handler.isEnabled());
		// Set twice to the same value, yet the listener sees a single event.
		action.setEnabled(false);
		action.setEnabled(false);
		assertFalse(handler.isEnabled());
		assertEquals(1, events.size());
		assertTrue(((HandlerEvent) events.get(0)).isEnabledChanged());

		// A null context still makes the handler call updateState once.
		handler.setEnabled(null);
		assertEquals(1, action.updates);

		Object trigger = new Object();
		// The trigger given to ExecutionEvent is the value the action's execute receives.
		handler.execute(new ExecutionEvent(null, Collections.EMPTY_MAP, trigger, null));
		assertSame(trigger, action.executedWith);
	}

	@Test
	public void onlyLabelledActionsUpdateTheirMenuItems() {
		RecordingElement element = new RecordingElement();
		new CommandHandler(new RecordingAction()).updateElement(element, Collections.EMPTY_MAP);
		assertEquals(Boolean.TRUE, element.checked);
		assertEquals("label", element.text);

		RecordingElement untouched = new RecordingElement();
		// A plain ActionBase is not a LabelledAction, so the element's text and checked stay null.
		new CommandHandler(new ActionBase() {}).updateElement(untouched, Collections.EMPTY_MAP);
		assertNull(untouched.checked);
		assertNull(untouched.text);
	}
}
