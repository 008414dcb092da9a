package com.fensalix.bfolders.eclipse.view;

import java.util.EventObject;

import unnamed.EventListener2;
import unnamed.SelectionState;
import unnamed.WorkbenchController;

class StatusLineItemListener implements EventListener2{
    final StatusLineView view;
    StatusLineItemListener(StatusLineView view){
      super();
      this.view = view;
    }
    @Override
      public void handleAdded ( EventObject e ) {
      SelectionState state = WorkbenchController.getInstance4().getNavigator().getCurrentLocation();
      view.scheduleStatusUpdate(state);//shows current context
    }

    @Override
      public void handleRemoved ( EventObject e ) {}

  }
