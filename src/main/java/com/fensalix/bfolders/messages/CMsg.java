/*
 * Keeps one MessageBundle in a static field and serves lookups from it. init() must run first;
 * until a load succeeds, getMessage returns defaultMessage for every key.
 */
package com.fensalix.bfolders.messages;

import com.fensalix.bfolders.base.BaseController;

import java.io.FileNotFoundException;

/**
 * Static access point to the message bundle of this plugin/bundle.
 */

public class CMsg {

    static private MessageBundle bundle;
    static private BaseController log = BaseController.getInstance();

    static private String bundleName = "messages";
    static private String defaultMessage = "";

    static public String getMessage(String key) {
        if (bundle == null)
            return defaultMessage;
        return bundle.getMessage(key);
    }

    static public void init() {
        try {
            bundle = new MessageBundle(bundleName);
        } catch (FileNotFoundException e) {
            // A missing file leaves bundle null, so every later lookup falls back to
            // defaultMessage.
            log.reportError( e);
        }
    }
}
