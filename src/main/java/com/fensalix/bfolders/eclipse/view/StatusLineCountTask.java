/*
 * Builds the status-line count message for a selection. Inside the given transaction it asks the
 * selection's item handler for the children of the current folder. It then writes a prefix plus
 * that count as the application's status text. The prefix message is chosen by comparing the
 * handler with the ElementKind constants, with the folder message as fallback. A null selection or
 * transaction blanks the status text instead of skipping the update.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.db.Transaction;

import unnamed.ElementKind;
import unnamed.ItemHandler;
import unnamed.Messages;
import unnamed.SelectionState;
import unnamed.TransactionCallback;

class StatusLineCountTask implements TransactionCallback{
    final StatusLineView view;
    private final SelectionState selection;
    StatusLineCountTask(StatusLineView view, SelectionState selection) {
      super();
      this.view = view;
      this.selection = selection;
    }
    @Override
      public void process(Transaction transaction) {
      String text;
      if (selection==null || transaction == null)
        text = "";
      else{
        ItemHandler handler = selection.getDataView();
        Object[] items = handler.getChildren(selection.getFolder(),transaction);
        String prefix;
        if(handler.equals(ElementKind.CONTEXT))
          prefix = Messages.getMessage("statusLineView.itemsInSelectedContext");
        else if (handler.equals(ElementKind.CONTEXTS))
          prefix = Messages.getMessage("statusLineView.conextsNumber");
        else if (handler.equals(ElementKind.SEARCH))
          prefix = Messages.getMessage("statusLineView.itemsFound");
        else if (handler.equals(ElementKind.TEMPLATES))
          prefix = Messages.getMessage("statusLineView.templatesNumber");
        else
          prefix = Messages.getMessage("statusLineView.itemsInSelectedFolder");
        // Plain concatenation with no separator added: three children give the chosen prefix
        // message followed directly by "3".
        text = prefix   +  items.length;
      }
      view.app.setStatusText(text);
    }
  }
