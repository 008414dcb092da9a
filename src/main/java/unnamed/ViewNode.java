/*
 * Abstract tree node holding an ObjectHolder context and a list of child commands. Adding a child
 * makes this node that child's context. Subclasses implement process, and save commits the context
 * within the given transaction.
 */
package unnamed;

import com.fensalix.db.Transaction;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewNode {

    protected ObjectHolder context;

    protected List children = new ArrayList();

    ViewNode(ObjectHolder context) {
        this.context = context;
    }

    public void addChild(ItemCommand node) {
        // The child is pointed at this node before it is added to the list.
        node.setContext(this);
        children.add(node);
    }

    public ObjectHolder getContext() {
        return context;
    }

    abstract void process(Transaction transaction);

    /** saves modified context */
    public void save(Transaction transaction) {
        context.commit(transaction);
    }
}
