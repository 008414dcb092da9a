/*
 * When executed, asks the controller to lock the database.
 */
package unnamed;

public class LockHandler extends AbstractDatabaseHandler {
    @Override
    public void execute(ExecutionTrigger arg) {
        controller.lockDatabase();
    }
}
