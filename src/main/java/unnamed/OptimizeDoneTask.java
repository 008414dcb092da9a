package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class OptimizeDoneTask implements Runnable {
    final OptimizeDatabaseJob context;
    private final int optimizedCount;

    OptimizeDoneTask(OptimizeDatabaseJob context, int optimizedCount) {
        this.context = context;
        this.optimizedCount = optimizedCount;
    }

    @Override
    public void run() {
        this.context.session.showDialog(CMsg.getMessage("optimizeDatabaseHandler.databaseOptimizedMessegeDialog.title"), String.format(CMsg.getMessage("optimizeDatabaseHandler.databaseOptimizedMessegeDialog.message"), this.optimizedCount));
    }
}
