/*
 * Task that describes one element as text through ItemDescriber.describe, using the owning
 * provider's store and the supplied transaction. The caller reads text after execute returns.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

import unnamed.ReadTransactionTask;

class SimpleItemTextTask extends ReadTransactionTask {
      final SimpleItemLabelProvider provider;
      private final Object element;
      SimpleItemTextTask(SimpleItemLabelProvider provider, Object element) {
        super();
        this.provider = provider;
        this.element = element;
      }
      String text;
      @Override
      protected void onTransaction(Transaction transaction) {
        text = ItemDescriber.describe(element,provider.store,transaction);
      }
    }
