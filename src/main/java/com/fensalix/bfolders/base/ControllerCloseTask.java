package com.fensalix.bfolders.base;

class ControllerCloseTask implements Runnable {
    final DelayedAction controller;

    ControllerCloseTask(DelayedAction delayedAction) {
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
