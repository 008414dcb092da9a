/*
 * Keeps a list of bindings, each tying a boolean model expression to a named view property, and
 * pushes the expression's result to the view as a SettingChangedEvent. register attaches four
 * listeners to the database, the context, the selection model and the operation history, and
 * refresh detaches the same four objects, so the two are used in pairs. Each change handler first
 * builds one BindingContext snapshot of location, paste and undo/redo state. It then re-evaluates
 * only the bindings whose listener flags mark them as depending on that kind of change. The static
 * dispatch methods give package code access to the private property and location handlers.
 */
package com.fensalix.bfolders.base;

import com.fensalix.db.Log;
import com.fensalix.db.PropertyChangedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LocationChangeEvent;
import unnamed.PropertyListener;
import unnamed.Refreshable;
import unnamed.ResultListener;
import unnamed.SelectionState;
import unnamed.SettingChangedEvent;
import unnamed.EnablementPolicy;
import unnamed.BindingContext;

/**
 * Tracks bindings between expressions and views and re-evaluates
 * them when the database, the selection or the sync state changes.
 */
public class BindingRegistry implements Refreshable {

	/**
	 * Holds StoreBinding objects only, since the loops below cast every element. The list is a
	 * plain ArrayList, so a bind or unbind must not run while a loop over it is in progress.
	 */
	List bindings = new ArrayList();
	
	/**
	 * Each listener is built with this registry so its callbacks can reach the handlers below.
	 */
	BindingDatabaseListener databaseListener = new BindingDatabaseListener(this);
	ChangeForwarder selectionListener = new ChangeForwarder(this);
	RefreshListener valueListener = new RefreshListener(this);
	ResultListener historyListener = new BindingHistoryListener(this);
	
	/**
	 * Must be matched by a later refresh, which removes these same four listener objects.
	 */
	public void register() {
		BaseController.getDatabase().addListener(databaseListener);
		BaseController.getInstance().getContext().addListener(selectionListener);			
		BaseController.getInstance().getSelectionModel().addListener3(valueListener);
		BaseController.getInstance().getOperationHistory().addListener(historyListener);		
	}

	/**
	 * Despite its name, this only detaches the listeners that register attached; no binding is
	 * evaluated here.
	 */
	@Override
	public void refresh() {
		BaseController.getInstance().getSelectionModel().removeListener3(valueListener);		
		BaseController.getDatabase().removeListener(databaseListener);
		BaseController.getInstance().getContext().removeListener(selectionListener);
		BaseController.getInstance().getOperationHistory().removeListener(historyListener);		
	}
	
	/**
	 * Adds a binding between an EnablementPolicy (model) 
	 * and a PropertyListener (view) and evaluates it once.
	 *
	 * @param store	 Model
	 * @param view	 View
	 * @param name	 Property name 
	 * @return	StoreBinding
	 */
	public StoreBinding bind(EnablementPolicy store, PropertyListener view, String name) {
		StoreBinding binding = new StoreBinding(store, view, name);
		bindings.add(binding);
		// Evaluating right away gives the view its initial value without waiting for a change
		// event.
		evaluateBinding(binding, currentContext());
		return binding;
	}
	
	/**
	 * Removes a binding between a view and model.
	 *
	 * @param binding	View-Model attribute mapping
	 */
	public void unbind(StoreBinding binding) {
		// Only drops the entry; the view keeps whatever value it last received.
		bindings.remove(binding);
	}
	
	/**
	 * The model's matches result for this context is forwarded unchanged to the view.
	 */
	private void evaluateBinding(StoreBinding binding, BindingContext context) {
		boolean value = binding.store.matches(context);
		sendUpdate(binding, value);		
	}

	private void sendUpdate(StoreBinding binding, boolean value) {
		// The event carries the bound property name, so one view can receive updates for several
		// bindings.
		SettingChangedEvent vce = new SettingChangedEvent(this, binding.name, value);
		binding.view.onEvent(vce);
	}

	/**
	 * Re-evaluates only the bindings flagged as depending on the selection model, against the
	 * current location.
	 */
	final void onSelectionChanged() {
		BindingContext context = buildContext(BaseController.getInstance().getContext().getCurrentLocation());
		
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.dependsOnSelectionModel) {
				evaluateBinding(binding, context);
			}
		}
		
	}
	
	/**
	 * Does nothing when there is no current location. For a change to property p on a selected
	 * item, only bindings whose itemProperties list p are re-evaluated. Otherwise, if the changed
	 * item is the current folder, only bindings whose folderProperties list p are re-evaluated.
	 */
	private void onPropertyChanged(PropertyChangedEvent evt) {
		SelectionState context = BaseController.getInstance().getContext().getCurrentLocation();
		if (context == null)
			return;
		
		BindingContext o = buildContext(context);
		
		if (context.getSelection() != null && ItemDescriber.contains(evt.item, context.getSelection())) {
			for (Iterator it = bindings.iterator(); it.hasNext();) {
				StoreBinding binding = (StoreBinding)it.next();
				if (binding.listener.itemProperties == null)
					continue;
				if (ItemDescriber.contains(evt.propertyName, binding.listener.itemProperties)) {
					evaluateBinding(binding, o);
				}
			}
			// Returning here means an item that is both selected and the current folder triggers
			// only the item-property bindings.
			return;
		}		
		
		// Reference comparison, so the event's item must be the very object held as the location's
		// folder.
		if (context.getFolder() == evt.item) {
			for (Iterator it = bindings.iterator(); it.hasNext();) {
				StoreBinding binding = (StoreBinding)it.next();
				if (binding.listener.folderProperties == null)
					continue;
				if (ItemDescriber.contains(evt.propertyName, binding.listener.folderProperties)) {
					evaluateBinding(binding, o);
				}
			}
		}			
	}

	/**
	 * Uses the selection state carried by the event rather than the controller's current location.
	 */
	private void onStateChanged(LocationChangeEvent evt) {
		BindingContext context = buildContext(evt.getSelectionState());

		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.dependsOnLocation) {
				evaluateBinding(binding, context);
			}
		}		
	}

	/**
	 * One snapshot is shared by every binding in a pass. hasItemsToPaste is true whenever the
	 * selection model holds any array, even an empty one, because only null counts as nothing.
	 */
	private BindingContext buildContext(SelectionState context) {
		BindingContext result = new BindingContext();
		result.location = context;
		result.hasItemsToPaste = BaseController.getInstance().getSelectionModel().getValues() != null;
		result.undoHistoryEmpty = BaseController.getInstance().getOperationHistory().isUndoHistoryEmpty();
		result.redoHistoryEmpty = BaseController.getInstance().getOperationHistory().isRedoHistoryEmpty();
		return result;
	}

	/**
	 * The current location may be null; buildContext stores it as is.
	 */
	public BindingContext currentContext() {
		return buildContext(BaseController.getInstance().getContext().getCurrentLocation());
	}
	
	/**
	 * Re-evaluates the bindings that depend on the sync state.
	 */	
	final void onSyncChanged() {
		// The snapshot is taken once before the loop, so every binding sees the same state.
		BindingContext context = currentContext();
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.dependsOnLogin)
				evaluateBinding(binding, context);
		}
	}
	
	/**
	 * Handles only models implementing Reevaluable whose pending flag is set. The flag is cleared
	 * before evaluating, so a flag set again during evaluation survives for the next pass.
	 */
	final void reevaluateExpressions() {
		BindingContext context = currentContext();
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.store instanceof Reevaluable) {
				if (((Reevaluable)binding.store).isPending()) {
					((Reevaluable)binding.store).setPending(false);
					Log.debug("Re-evaluating expression for property "+binding.name);
					evaluateBinding(binding, context);
				}
			}
		}		
	}

	/**
	 * Re-evaluates bindings flagged as depending on the operation history, whose undo and redo
	 * emptiness is part of the snapshot.
	 */
	final void evaluateOnRefresh() {
		BindingContext context = currentContext();
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.dependsOnHistory)
				evaluateBinding(binding, context);
		}
	}

	/**
	 * Static entry points for package code that needs the private handlers.
	 */
	static void dispatchPropertyChanged(BindingRegistry registry, PropertyChangedEvent evt) {
		registry.onPropertyChanged(evt);
	}

	static void dispatchStateChanged(BindingRegistry registry, LocationChangeEvent evt) {
		registry.onStateChanged(evt);
	}
}
