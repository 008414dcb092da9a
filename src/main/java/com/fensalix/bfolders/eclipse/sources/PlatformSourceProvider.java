/*
 * Publishes three boolean source variables, one per desktop platform, each copied from the
 * matching Application flag, so that expressions evaluated against these variables can test which
 * platform is running.
 */
package com.fensalix.bfolders.eclipse.sources;

import com.fensalix.bfolders.eclipse.Application;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;

public class PlatformSourceProvider extends AbstractSourceProvider {

    @Override
    public void dispose() {
    }

    @Override
    public Map getCurrentState() {
        Map map = new HashMap(1);
        // The key must match, character for character, the name returned by getProvidedSourceNames
        // and the name used by any expression that tests it.
        map.put("com.fensalix.bfolders.eclipse.isWindowsPlatfrom",
                Application.IS_WIN32);
        map.put("com.fensalix.bfolders.eclipse.isMacPlatform",
                Application.IS_COCOA);
        map.put("com.fensalix.bfolders.eclipse.isLinuxPlatform",
                Application.IS_GTK);
        return map;
    }

    @Override
    public String[] getProvidedSourceNames() {
        return new String[] {
                "com.fensalix.bfolders.eclipse.isWindowsPlatfrom",
                "com.fensalix.bfolders.eclipse.isMacPlatform",
                "com.fensalix.bfolders.eclipse.isLinuxPlatform" };
    }

}
