package unnamed;

import static org.junit.Assert.*;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DelayedTrigger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The item list refreshes once, a while after the last of a burst of changes.
public class DelayedTriggerTest {

	// Keeps what the controller would run later, to run it by hand.
	static class TimerController extends WorkbenchController {
		/**
		 * This initialiser never runs under the serialization constructor; installController sets
		 * the list again.
		 */
		List delayed = new ArrayList();

		public void runDelayed(Runnable runnable, int delay) {
			delayed.add(runnable);
		}
	}

	TimerController controller;
	int refreshes;

	@Before
	public void installController() throws Exception {
		Constructor c = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(TimerController.class, Object.class.getDeclaredConstructor());
		controller = (TimerController) c.newInstance();
		controller.delayed = new ArrayList();
		instanceField().set(null, controller);
	}

	@After
	public void removeController() throws Exception {
		instanceField().set(null, null);
	}

	private static Field instanceField() throws Exception {
		Field f = BaseController.class.getDeclaredField("instance");
		f.setAccessible(true);
		return f;
	}

	private Runnable nextDelayed() {
		// However many schedule calls came before, exactly one check may be waiting.
		assertEquals(1, controller.delayed.size());
		return (Runnable) controller.delayed.remove(0);
	}

	@Test
	public void burstRunsTheTaskOnceAfterTheLastCall() throws Exception {
		DelayedTrigger trigger = new DelayedTrigger(100, new Runnable() {
			public void run() {
				refreshes++;
			}
		});
		// Two calls in a row queue a single check.
		trigger.schedule();
		trigger.schedule();
		Runnable check = nextDelayed();

		// not due yet: waits again for the rest of the delay
		check.run();
		assertEquals(0, refreshes);
		check = nextDelayed();

		// 150 ms is past the 100 ms delay, so this run refreshes.
		Thread.sleep(150);
		check.run();
		assertEquals(1, refreshes);
		// A check that already ran neither refreshes again nor queues another.
		check.run();
		assertEquals(1, refreshes);
		assertTrue(controller.delayed.isEmpty());

		// a later change starts a new wait
		trigger.schedule();
		Thread.sleep(150);
		nextDelayed().run();
		assertEquals(2, refreshes);
	}
}
