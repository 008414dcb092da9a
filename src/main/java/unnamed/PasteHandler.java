/*
 * Paste command that uses PasteFilter for enablement and passes false to FlaggedCommand.
 */
package unnamed;

public class PasteHandler extends FlaggedCommand {

    public PasteHandler() {
        super(false);
    }

    @Override
    protected EnablementPolicy createEnabledFilter() {
        return new PasteFilter(this);
    }
}
