/*
 * Transaction command that parses the clipboard XML into new items for the current folder. Each
 * item is inserted relative to the single selected item, or appended when there is none, and the
 * new items are then selected.
 */
package com.fensalix.bfolders.eclipse.handlers;

import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import unnamed.SelectionState;
import unnamed.TransactionCommand;
import unnamed.XmlItemSerializer;

/**
 * Operation that pastes items from clipboard text
 */
public class PasteFromClipboardOperation extends TransactionCommand {

  String clipboardText;
  
  public PasteFromClipboardOperation(String title, String clipboardText) {
    super(title);
    this.clipboardText = clipboardText;
  }
  
  @Override
  protected void doWork(Transaction transaction, IProgressMonitor monitor) {
    SelectionState state = root.getCurrentLocation();
    Object folder = state.getFolder();
    
    
    Object relative = state.getSingleSelection();

    // The target is resolved before any items change and is used afterwards to reselect the pasted
    // items.
    SelectionState st = root.resolveTarget(state);
    List newItems = null;

    try {
      newItems = XmlItemSerializer.fromXml(clipboardText, folder, transaction);
      // Items are placed in list order, and every insert uses the same relative item.
      for (int i = 0; i < newItems.size(); i++) {
        if (relative != null) {
          transaction.insertItem(folder, newItems.get(i), relative, false);
        } else {
          transaction.appendItem(folder, newItems.get(i));
        }
      }
      // the new items get their undo snapshots from updateSnapshots after doWork
  
    } catch (ParserConfigurationException e) {
      services.reportError(e);
    } catch (SAXException e) {
      services.reportError(e);
    } catch (IOException e) {
      services.reportError(e);
    }
    
    // restore the saved selection with the new items
    if (newItems != null) {
      root.setSelection(st, newItems.toArray(new Object[newItems.size()]));
    }
  }

}
