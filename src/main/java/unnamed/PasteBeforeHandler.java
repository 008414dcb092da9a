/*
 * Paste command that uses PasteBeforeFilter for enablement and passes true to FlaggedCommand.
 */
package unnamed;

public class PasteBeforeHandler extends FlaggedCommand {
    public PasteBeforeHandler() {
        super(true);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new PasteBeforeFilter(this);
    }
}
