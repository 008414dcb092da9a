/*
 * Reacts to change events from the controller's event bus by re-reading the navigator's current
 * location and scheduling a fresh item count for it. Removal events leave the status line
 * unchanged.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.EventObject;

import unnamed.ContainerNodeListener;
import unnamed.SelectionState;
import unnamed.WorkbenchController;

class StatusLineItemListener implements ContainerNodeListener{
    final StatusLineView view;
    StatusLineItemListener(StatusLineView view){
      super();
      this.view = view;
    }
    @Override
      public void handleChanged ( EventObject e ) {
      SelectionState state = WorkbenchController.getInstance4().getNavigator().getCurrentLocation();
      view.scheduleStatusUpdate(state);//shows current context
    }

    @Override
      public void handleRemoved ( EventObject e ) {}

  }
