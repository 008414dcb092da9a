package com.fensalix.bfolders.base;

/**
 * Callback notified about success or failure.
 */
public interface CommandCallback {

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
