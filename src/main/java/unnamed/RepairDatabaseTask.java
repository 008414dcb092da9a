/*
 * Progress task that repairs the database and then reports the outcome. The repair fills a list
 * with problem descriptions. If any were found, they are joined under a heading into one message;
 * otherwise an all-clear report is used. The controller runs either report with a delay argument
 * of 1000. Any exception is wrapped in InvocationTargetException for the progress runner.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RepairDatabaseTask implements ProgressTask {

    final CheckRepairHandler owner;

    RepairDatabaseTask(CheckRepairHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run(IProgressMonitor monitor) throws InvocationTargetException {
        try {
            List problems = new ArrayList();
            BaseController.getDatabase().repair(problems, monitor, CMsg
                    .getMessage("repairDatabaseHandler.reapiringDatabase"),
                    CMsg.getMessage("op.commit.descr"));

            if (problems.size() != 0) {
                String newline = String.format("%n");
                StringBuilder sb = new StringBuilder();
                sb.append(
                        CMsg.getMessage(
                                "repairDatabaseHandler.reportMessageDialog.problemsFoundMessage"));
                // Each problem goes on its own line after the heading, using the platform line
                // separator that %n yields. Each entry is cast to String.
                for (Iterator i = problems.iterator(); i.hasNext();) {
                    sb.append(newline);
                    sb.append((String) i.next());
                }

                // The report runs later through the controller rather than inside this task.
                owner.controller.runDelayed(new ReportMessageRunnable(this, sb), 1000);

            } else {

                owner.controller.runDelayed(new ReportOkRunnable(this), 1000);
            }

        } catch (Exception e) {
            throw new InvocationTargetException(e);
        }
    }
}
