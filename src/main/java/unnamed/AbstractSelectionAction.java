package unnamed;

abstract class AbstractSelectionAction extends ActionBase {

	public AbstractSelectionAction() {
		super();
	}

	@Override
	protected BindingSource createView() {

		return new DelegatingItemFilter(this);

	}

	protected void applySelection(boolean state) {
		SelectionState ss = controller.getActiveView().getSelectionState();
		if(!isApplicable(ss)) return;
		controller.getSelectionModel().setSelection( ss.getSelection(), state );
	}

	protected boolean isApplicable(SelectionState ss) {
		if( ss == null ) return false;
		if(!ss.getDataView().isModifiable() ) return false;
		if( ss.getSelection() == null ) return false;
		if( ss.getExpanded() ) return false;
		
		return true;
	}

}
