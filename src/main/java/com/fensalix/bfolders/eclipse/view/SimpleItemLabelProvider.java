/*
 * Labels items in column 0 of a table by running one task per call: loadImage and loadText each
 * build a task, execute it and read back its result field. store holds the formats from
 * AppSettings, fetched in the constructor and again on refreshStore, and the tasks read it
 * straight from this provider. A DatabaseLockedException sets the databaseLocked flag and yields a
 * null image or empty text. Only setDatabaseLocked clears that flag again. Columns other than 0
 * get null.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

import unnamed.AppSettings;

public class SimpleItemLabelProvider extends BaseLabelProvider implements ITableLabelProvider {

  DateFormats store;

  private boolean databaseLocked;


  public SimpleItemLabelProvider(){
    refreshStore();
  }

  public void refreshStore(){
    store = AppSettings.getInstance2().getFormats();
  }


  public Image loadImage(final Object element){
    SimpleItemImageTask r = new SimpleItemImageTask(this, element);
    try {
      r.execute();
      return r.image;
    } catch ( DatabaseLockedException e ) {
      databaseLocked = true;
      return null;
    }
  }

  public String loadText(final Object element){
    SimpleItemTextTask r = new SimpleItemTextTask(this, element);
    try{
      r.execute();
      return r.text;
    }catch ( DatabaseLockedException e ){
      databaseLocked = true;
      return "";
    }
  }

  public void setDatabaseLocked ( boolean databaseLocked ) {
    this.databaseLocked = databaseLocked;
  }

  public boolean isDatabaseLocked () {
    return databaseLocked;
  }

  public Image getColumnImage(Object element, int columnIndex) {
    return columnIndex == 0 ? loadImage(element) : null;
  }

  public String getColumnText(Object element, int columnIndex) {
    return columnIndex == 0 ? loadText(element) : null;
  }

}
