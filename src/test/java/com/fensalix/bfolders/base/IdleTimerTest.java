package com.fensalix.bfolders.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdleTimerTest {

	static class CountingTimer extends IdleTimer {
		int timeout;
		int expired;

		protected int getTimeoutSeconds() {
			return timeout;
		}

		protected void onExpired() {
			expired++;
		}
	}

	@Test
	public void activityRearmsFromNowAndExpiryHappensOnce() {
		CountingTimer timer = new CountingTimer();
		timer.timeout = 60;
		timer.restart();
		timer.checkExpired();
		assertEquals(0, timer.expired);
		timer.timeout = -1;
		timer.refresh();
		assertEquals(0, timer.expired);
		timer.checkExpired();
		timer.checkExpired();
		timer.refresh();
		assertEquals(1, timer.expired);
	}

	@Test
	public void cancelledTimerNeverExpires() {
		CountingTimer timer = new CountingTimer();
		timer.timeout = -1;
		timer.restart();
		timer.cancel();
		timer.checkExpired();
		timer.expire();
		assertEquals(0, timer.expired);
	}
}
