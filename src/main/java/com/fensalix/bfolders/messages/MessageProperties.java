/*
 * A properties table whose defaults hold the base message file and whose own entries hold locale
 * overrides. Each lookup logs a warning for a key that the base file lacks.
 */
package com.fensalix.bfolders.messages;

import com.fensalix.db.Log;

import java.util.Properties;

class MessageProperties extends Properties {
    final MessageBundle owner;

    public MessageProperties(MessageBundle owner, Properties properties) {
        super(properties);
        this.owner = owner;
    }
    
    public Properties getDefaults() {
        return defaults;
    }

    @Override
    public String getProperty(String key) {
        // The check is made against the base file only, so a key found only in a locale file still
        // warns.
        if (defaults.containsKey(key) == false) {
            Log.warning("E: Missing key " + key);
        }
        Object oval = super.get(key);
        String sval = (oval instanceof String) ? (String) oval : null;
        // A String in the own table wins; otherwise the value comes from the defaults.
        return ((sval == null) && (defaults != null)) ? defaults.getProperty(key) : sval;
    }

}
