package com.fensalix.bfolders.base;

/**
 * Callback notified about success or failure.
 */
public interface SyncCallback2 {

  /**
   * Called on success. 
   */
  void onSuccess();
  
  /**
   * Called on failure. 
   * @param e
   */
  void onError(Throwable e);
}
