/*
 * Enablement filter for converting notes to tasks: it declares a dependency on the location and
 * delegates the check to ConvertNotesToTaskOperation.canConvert with the context's location.
 */
package unnamed;

import com.fensalix.db.Transaction;

class ConvertToTaskFilter extends BaseFilter {
    final ConvertToTaskHandler owner;
    ConvertToTaskFilter(ConvertToTaskHandler owner) {
        this.owner = owner;
    }

    @Override
    public void configure(FilterOptions options) {
        options.dependsOnLocation = true;
    }

    @Override
    protected boolean execute(BindingContext context, Transaction tx) {
        return ConvertNotesToTaskOperation.canConvert(context.location, tx);
    }

}
