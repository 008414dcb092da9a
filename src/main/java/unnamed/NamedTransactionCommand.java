package unnamed;

import com.fensalix.db.Transaction;

import java.util.List;

/**
 * A labelled composite command that runs each of its child commands within a transaction.
 */
public class NamedTransactionCommand extends ViewNode  {
	
    private String label;
	
    NamedTransactionCommand(ObjectHolder holder, String label) {
		super(holder);
		this.label = label;
	}
	
    /**
     * Children run in list order on one shared transaction. An exception from one child stops the
     * rest.
     */
    @Override
    void process(Transaction transaction){
		for (ItemCommand child:(List<ItemCommand>) children){
			child.execute(transaction);
		}
	}

	@Override
    public void save(Transaction node) {
		super.save(node);
		
	}
	
	public String getLabel() {
		return label;
	}
	
}
