package com.fensalix.bfolders.base;

/**
 * A page opened by BaseController.openPage.
 */
public interface Page {
}
