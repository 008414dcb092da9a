/*
 * Enables undo only when the binding context reports a non-empty undo history and the owning
 * handler has an operation; configure marks the policy as depending on that history.
 */
package unnamed;

class UndoFilter implements EnablementPolicy {
	final UndoHandler owner;

	UndoFilter(UndoHandler owner) {
		this.owner = owner;
	}

	@Override
	public void configure(FilterOptions options) {
		options.dependsOnHistory = true;
	}

	@Override
	public boolean matches(BindingContext bindingContext) {
		return (!bindingContext.undoHistoryEmpty && owner.hasOperation());
	}
}
