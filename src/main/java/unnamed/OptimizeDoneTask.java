/*
 * Reports the end of a database optimization: when run, shows a dialog through the job's session,
 * with the optimized count put into the localized message by String.format.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class OptimizeDoneTask implements Runnable {
    final OptimizeDatabaseJob job;
    private final int optimizedCount;

    OptimizeDoneTask(OptimizeDatabaseJob job, int optimizedCount) {
        this.job = job;
        this.optimizedCount = optimizedCount;
    }

    @Override
    public void run() {
        this.job.session.showDialog(CMsg.getMessage("optimizeDatabaseHandler.databaseOptimizedMessegeDialog.title"), String.format(CMsg.getMessage("optimizeDatabaseHandler.databaseOptimizedMessegeDialog.message"), this.optimizedCount));
    }
}
