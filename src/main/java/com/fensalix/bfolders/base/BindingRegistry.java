package com.fensalix.bfolders.base;

import com.fensalix.db.Log;
import com.fensalix.db.PropertyChangedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Event2;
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

	List bindings = new ArrayList();
	
	ControllerEventListener databaseListener = new ControllerEventListener(this);
	ChangeForwarder selectionListener = new ChangeForwarder(this);
	RefreshListener valueListener = new RefreshListener(this);
	ResultListener syncListener = new ChangeHandler(this);
	
	public void register() {
		BaseController.getDatabase().addListener(databaseListener);
		BaseController.getInstance().getContext().addListener(selectionListener);			
		BaseController.getInstance().getSelectionModel().addListener3(valueListener);
		BaseController.getInstance().createLayout().addListener(syncListener);		
	}

	@Override
	public void refresh() {
		BaseController.getInstance().getSelectionModel().removeListener3(valueListener);		
		BaseController.getDatabase().removeListener(databaseListener);
		BaseController.getInstance().getContext().removeListener(selectionListener);
		BaseController.getInstance().createLayout().removeListener(syncListener);		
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
		evaluateBinding(binding, currentContext());
		return binding;
	}
	
	/**
	 * Removes a binding between a view and model.
	 *
	 * @param binding	View-Model attribute mapping
	 */
	public void unbind(StoreBinding binding) {
		bindings.remove(binding);
	}
	
	private void evaluateBinding(StoreBinding binding, BindingContext context) {
		boolean value = binding.store.matches(context);
		sendUpdate(binding, value);		
	}

	private void sendUpdate(StoreBinding binding, boolean value) {
		SettingChangedEvent vce = new SettingChangedEvent(this, binding.name, value);
		binding.view.onEvent(vce);
	}

	final void onSelectionChanged() {
		BindingContext context = buildContext(BaseController.getInstance().getContext().getCurrentLocation());
		
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.regex) {
				evaluateBinding(binding, context);
			}
		}
		
	}
	
	private void onPropertyChanged(PropertyChangedEvent evt) {
		SelectionState context = BaseController.getInstance().getContext().getCurrentLocation();
		if (context == null)
			return;
		
		BindingContext o = buildContext(context);
		
		if (context.getSelection() != null && ItemDescriber.contains(evt.item, context.getSelection())) {
			for (Iterator it = bindings.iterator(); it.hasNext();) {
				StoreBinding binding = (StoreBinding)it.next();
				if (binding.listener.includePatterns == null)
					continue;
				if (ItemDescriber.contains(evt.propertyName, binding.listener.includePatterns)) {
					evaluateBinding(binding, o);
				}
			}
			return;
		}		
		
		if (context.getFolder() == evt.item) {
			for (Iterator it = bindings.iterator(); it.hasNext();) {
				StoreBinding binding = (StoreBinding)it.next();
				if (binding.listener.excludePatterns == null)
					continue;
				if (ItemDescriber.contains(evt.propertyName, binding.listener.excludePatterns)) {
					evaluateBinding(binding, o);
				}
			}
		}			
	}

	private void onStateChanged(Event2 evt) {
		BindingContext context = buildContext(evt.getSelectionState());

		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.wholeWord) {
				evaluateBinding(binding, context);
			}
		}		
	}

	private BindingContext buildContext(SelectionState context) {
		BindingContext result = new BindingContext();
		result.location = context;
		result.hasItemsToPaste = BaseController.getInstance().getSelectionModel().getValues() != null;
		result.undoHistoryEmpty = BaseController.getInstance().createLayout().isEditable();
		result.redoHistoryEmpty = BaseController.getInstance().createLayout().isVisible();
		return result;
	}

	public BindingContext currentContext() {
		return buildContext(BaseController.getInstance().getContext().getCurrentLocation());
	}
	
	/**
	 * Re-evaluates the bindings that depend on the sync state.
	 */	
	final void onSyncChanged() {
		BindingContext context = currentContext();
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.syncDependent)
				evaluateBinding(binding, context);
		}
	}
	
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

	final void evaluateOnRefresh() {
		BindingContext context = currentContext();
		for (Iterator it = bindings.iterator(); it.hasNext();) {
			StoreBinding binding = (StoreBinding)it.next();
			if (binding.listener.recursive)
				evaluateBinding(binding, context);
		}
	}

	static void dispatchPropertyChanged(BindingRegistry registry, PropertyChangedEvent evt) {
		registry.onPropertyChanged(evt);
	}

	static void dispatchStateChanged(BindingRegistry registry, Event2 evt) {
		registry.onStateChanged(evt);
	}
}
