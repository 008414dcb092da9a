/*
 * Base for actions that push the current location's selection into the selection model with a
 * given boolean state, acting only when isApplicable accepts the location; enablement is delegated
 * to a DelegatingItemFilter built on this action.
 */
package unnamed;

abstract class AbstractSelectionAction extends ActionBase {

	public AbstractSelectionAction() {
		super();
	}

	@Override
	protected EnablementPolicy createEnabledFilter() {

		return new DelegatingItemFilter(this);

	}

	protected void applySelection(boolean state) {
		SelectionState ss = controller.getContext().getCurrentLocation();
		if(!isApplicable(ss)) return;
		controller.getSelectionModel().setValues( ss.getSelection(), state );
	}

	/**
	 * Rejects a null location, a non-default data view, a null selection or a location being
	 * edited; applySelection returns without touching the selection model whenever this is false.
	 */
	protected boolean isApplicable(SelectionState ss) {
		if( ss == null ) return false;
		if(!ss.getDataView().isDefault() ) return false;
		if( ss.getSelection() == null ) return false;
		if( ss.isEditing() ) return false;
		
		return true;
	}

}
