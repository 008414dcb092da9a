/*
 * Reschedules, then fires, its DelayedAction while running is true, so a throwing fire still
 * leaves the next run booked.
 */
package com.fensalix.bfolders.base;

class RepeatTask implements Runnable {
    final DelayedAction controller;

    RepeatTask(DelayedAction delayedAction) {
        controller = delayedAction;
    }

    @Override
    public void run() {
        if (controller.running) {
            controller.schedule();
            controller.fire();
        }
    }
}
