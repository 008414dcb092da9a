package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;

/** Retrieve the most recently open folder from the database.
  */

public class LocateLastOpenFolderJob extends RetryingJob {

    /**
     * Set in the constructor. The inner job is handed this job, not the navigator.
     */
    Navigator navigator;

    public LocateLastOpenFolderJob( Navigator navigator ) {
        super( CMsg.getMessage( "retrieveLocationFromDatabaseJob.locateLastOpenFolder" ), 2000L );

        setUser( false );
        setSystem( false );
        this.navigator = navigator;
    }

    /**
     * Each attempt builds a new LocateLastFolderJob around this job and runs it on the given
     * monitor.
     */
    @Override
    protected void doWork( IProgressMonitor monitor ) {
        // doRun passes the original failure on, unwrapped
        new LocateLastFolderJob( this ).doRun( monitor );
    }
}
