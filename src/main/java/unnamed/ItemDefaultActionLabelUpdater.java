/*
 * Sets the owning TemplateAction's label to match the current single selection. A container gets
 * the open label, and bookmarks and passwords get open-location. Contacts get send-email, tasks
 * get toggle-completed, and every other item gets edit. The default label is used when there is no
 * transaction, no location or no single selection.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;

/**
 * Filter class used to update text of default action
 */
class ItemDefaultActionLabelUpdater extends BaseFilter {
	final TemplateAction owner;
    /**
     * Constructor.
     * 
     * @param owner the action whose label is updated.
     */
    ItemDefaultActionLabelUpdater( final TemplateAction owner ) {
        this.owner = owner;
    }

    @Override
    public void configure( FilterOptions options ) {
        // The filter reads bindingContext.location, so it declares its dependence on location
        // here.
        options.dependsOnLocation = true;
    }

    @Override
    protected boolean execute( BindingContext bindingContext, final Transaction transaction ) {
        SelectionState activeItem = bindingContext.location;
        // If any of the three is null, the else branch sets the default label.
        boolean found = transaction != null && activeItem != null && activeItem.getSingleSelection() != null;
        if( found ) {
            Object selection = activeItem.getSingleSelection();
            // The container check comes first, so a container gets the open label whatever its
            // primary type is.
            if( activeItem.getDataView().isContainer( selection, transaction ) ) {
                owner.label = CMsg.getMessage( "cmd.defaultAction.label.open" );
            } else {
                String primaryType = transaction.getPrimaryType( selection );
                if( "jla:Bookmark".equals( primaryType ) ) {
                    owner.label = CMsg.getMessage( "cmd.defaultAction.label.openLocation" );
                } else if( "jla:Password".equals( primaryType ) ) {
                    owner.label = CMsg.getMessage( "cmd.defaultAction.label.openLocation" );
                } else if( "jla:Contact".equals( primaryType ) ) {
                    owner.label = CMsg.getMessage( "cmd.defaultAction.label.sendEmail" );
                } else if( "jla:Task".equals( primaryType ) ) {
                    owner.label = CMsg.getMessage( "cmd.defaultAction.label.toggleCompletedStatus" );
                } else {
                    owner.label = CMsg.getMessage( "cmd.defaultAction.label.edit" );
                }
            }
        } else {
            owner.label = CMsg.getMessage( "cmd.defaultAction.label.default" );
        }
        // There is only one return, so the result is always false; the filter's effect is the
        // label written to owner.
        return false;
    }
}
