package unnamed;

import com.fensalix.db.Transaction;

class TransactionCallback2 implements TransactionCallback {
  final LoginAidDialog dialog;

  TransactionCallback2(LoginAidDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void process(Transaction t) {
    dialog.populate(t);
  }
}
