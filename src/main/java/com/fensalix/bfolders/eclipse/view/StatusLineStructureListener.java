package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.DatabaseListenerAdapter;
import com.fensalix.db.TransactionEvent;

import unnamed.WorkbenchController;

// items added to or removed from the folder shown (new folder, empty trash): count again
class StatusLineStructureListener extends DatabaseListenerAdapter {
    final StatusLineView view;
    StatusLineStructureListener(StatusLineView view){
      super();
      this.view = view;
    }
    @Override
      public void structureChanged(TransactionEvent e) {
      view.scheduleStatusUpdate(WorkbenchController.getInstance4().getNavigator().getCurrentLocation());
    }
  }
