/*
 * Stand-in for org.eclipse.update.ui.UpdateJob (Eclipse 3.x Update Manager, gone in 4.x).
 * Reads an update listing (lines "<version> <description>") from a URL and keeps
 * the entries newer than the running version.
 */
package org.eclipse.update.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.Version;

public class UpdateJob extends Job {

    private final URL listing;
    private final Version current;
    private String[] updates = new String[0];
    private IStatus status = Status.OK_STATUS;

    public UpdateJob(String name, URL listing, Version current) {
        super(name);
        this.listing = listing;
        this.current = current;
    }

    @Override
    protected IStatus run(IProgressMonitor monitor) {
        List found = new ArrayList();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(listing.openStream(), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\s+", 2);
                    if (Version.parseVersion(parts[0]).compareTo(current) > 0) {
                        found.add(line);
                    }
                }
            }
            finally {
                in.close();
            }
            updates = (String[]) found.toArray(new String[found.size()]);
            status = Status.OK_STATUS;
        }
        catch (IOException e) {
            status = new Status(IStatus.ERROR, "org.eclipse.update.ui", e.getMessage(), e);
        }
        catch (IllegalArgumentException e) {
            status = new Status(IStatus.ERROR, "org.eclipse.update.ui", e.getMessage(), e);
        }
        return Status.OK_STATUS;
    }

    public IStatus getStatus() {
        return status;
    }

    public String[] getUpdates() {
        return updates;
    }
}
