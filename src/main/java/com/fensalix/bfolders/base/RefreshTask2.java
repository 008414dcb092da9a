package com.fensalix.bfolders.base;

/**
 * Task that repeatedly requests a probe while discovery is enabled
 */
class RefreshTask2 implements Runnable {

  final SyncController controller;
  RefreshTask2(SyncController controller) {
    this.controller = controller;
  }
  
  public void run() {
    
    if (controller.discoveryEnabled) {
      // request a probe
      controller.requestProbe();
      
      // schedule the probe runnable to run after 3 seconds
      controller.context.runDelayed(controller.probeRunnable, 3000);
    }
  }
}
