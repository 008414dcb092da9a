package unnamed;

/**
 * Refreshes a command's menu and tool items on the UI thread, for
 * changes reported from a job (operation history events).
 */
class CommandRefreshTask implements Runnable {
    private final WorkbenchController owner;
    private final Object handler;
    private final String commandId;

    CommandRefreshTask(WorkbenchController owner, Object handler, String commandId) {
        this.owner = owner;
        this.handler = handler;
        this.commandId = commandId;
    }

    @Override
    public void run() {
        // Registers the command again on the UI thread so its items show the handler's current
        // state.
        owner.registerCommand(handler, commandId);
    }
}
