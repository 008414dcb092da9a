package com.fensalix.bfolders.eclipse.sources;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;

/**
 * Provides a source variable that is always true and is used to activate menu
 * contributions.
 */
public class MenuContributionsSourceProvider extends AbstractSourceProvider {
    @Override
    public void dispose() {
    }

    @Override
    public Map getCurrentState() {
        // The value never changes, so no source change is fired. The key must match the name
        // returned by getProvidedSourceNames.
        Map map = new HashMap(1);
        map.put("com.fensalix.bfolders.eclipse.activateMenuContribution",
                true);
        return map;
    }

    @Override
    public String[] getProvidedSourceNames() {
        return new String[] { "com.fensalix.bfolders.eclipse.activateMenuContribution" };
    }

}
