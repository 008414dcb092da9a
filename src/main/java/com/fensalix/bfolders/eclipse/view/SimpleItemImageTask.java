/*
 * Task that looks up one element's image through UiUtils.getImage, using the owning provider's
 * current store and the supplied transaction. The caller reads the image field after execute
 * returns.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.Transaction;

import org.eclipse.swt.graphics.Image;

import unnamed.ReadTransactionTask;

class SimpleItemImageTask extends ReadTransactionTask {
      final SimpleItemLabelProvider provider;
      private final Object element;
      SimpleItemImageTask(SimpleItemLabelProvider provider, Object element) {
        super();
        this.provider = provider;
        this.element = element;
      }
      Image image;
      @Override
      protected void onTransaction(Transaction transaction) {
        image = UiUtils.getImage(element,provider.store,transaction);
      }
    }
