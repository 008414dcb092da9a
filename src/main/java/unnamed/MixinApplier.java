/*
 * View node that ties a mixin to its child commands. save first saves as the superclass does, then
 * adds the mixin to the context item if any child command is applicable and removes it if none is,
 * changing the item only when its mixin state differs. process executes every child command in
 * order.
 */
package unnamed;

import com.fensalix.db.Transaction;

import java.util.List;

public class MixinApplier extends ViewNode {


    private String mixinName;

	MixinApplier(ObjectHolder props, String mixinName) {
		super(props);
		this.mixinName = mixinName;
	}

	public void save(Transaction trx) {
        super.save(trx);

        boolean isMixined = false;
        for (ItemCommand command:(List<ItemCommand>)children) {
            if (command.isApplicable(trx)) {
                isMixined = true;
                break;
            }
        }

        Object item = context.getValue();

        if (isMixined) {
            if (!trx.hasMixin(item, mixinName)) {
                trx.addMixin(item, mixinName);
            }
        } else {
            if (trx.hasMixin(item, mixinName)) {
                trx.removeMixin(item, mixinName);
            }
        }
    }

    void process(Transaction trx) {
        for (ItemCommand command:(List<ItemCommand>)children) {
            command.execute(trx);
        }
    }
}
