package com.fensalix.bfolders.eclipse.view;

import unnamed.SelectionState;

class StatusLineView$NavigationListener$1 implements Runnable{
        final StatusLineView$NavigationListener listener;
        private final SelectionState selection;
        StatusLineView$NavigationListener$1(StatusLineView$NavigationListener listener, SelectionState selection) {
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
