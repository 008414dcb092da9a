package unnamed;

import com.fensalix.db.Transaction;

class UnscheduleFilter extends BaseFilter {
    final UnscheduleAction owner;
    UnscheduleFilter(UnscheduleAction owner) {
        this.owner = owner;
    }

    @Override
    public void configure(FilterOptions options) {
        options.dependsOnLocation = true;
    }

    @Override
    protected boolean execute(SyncOptions context, Transaction tx) {
        return ConvertNotesToTaskOperation.canConvert(context.root, tx);
    }

}
