/*
 * Runnable given to runOnUi for one location change. It first schedules the folder item count in a
 * transaction, then writes the selected-item count to the selection text.
 */
package com.fensalix.bfolders.eclipse.view;

import unnamed.SelectionState;

class StatusLineSelectionTask implements Runnable{
        final StatusLineNavigationListener listener;
        private final SelectionState selection;
        StatusLineSelectionTask(StatusLineNavigationListener listener, SelectionState selection) {
          super();
          this.listener = listener;
          this.selection = selection;
        }
        @Override
        public void run(){
          listener.view.scheduleStatusUpdate(selection);
          listener.view.showSelectionCount(selection);
        }
      }
