/*
 * Transaction task that stores the target id into the bound item's field and saves the context;
 * when the field is a card template and the id is not null it first has the controller copy
 * metadata between the item and that id.
 */
package unnamed;

import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

class TemplateCommitTask implements TransactionTask {

  final SafeActionRunner parent;
  private final Object targetId;

  TemplateCommitTask( SafeActionRunner parent, Object targetId ) {
    this.parent = parent;
    this.targetId = targetId;
  }

  @Override
  public void run( Transaction transaction ) {
    Object item = parent.owner.binding.context.getContext().getValue();
    FieldDataType dataType = parent.owner.binding.itemType.getFieldType( transaction, item );
    if( dataType == FieldDataType.CARD_TEMPLATE && targetId != null ) {
      WorkbenchController.getInstance4().copyMetadata( item, (UniqueID) targetId, transaction );
    }
    parent.owner.binding.itemType.setValue( targetId, transaction, item );
    parent.owner.binding.context.save( transaction );
  }
}
