package com.fensalix.bfolders.base;

/**
 * Task that repeatedly requests a probe while discovery is enabled
 */
class DiscoveryProbeTask implements Runnable {

  final SyncController controller;
  DiscoveryProbeTask(SyncController controller) {
    this.controller = controller;
  }
  
  public void run() {
    
    // Checked on each run: with discovery off, nothing is requested or rescheduled.
    if (controller.discoveryEnabled) {
      // request a probe
      controller.requestProbe();
      
      // schedule the probe runnable to run after 3 seconds
      controller.context.runDelayed(controller.probeRunnable, 3000);
    }
  }
}
