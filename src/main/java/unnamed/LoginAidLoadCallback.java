/*
 * Transaction callback that passes the running transaction to LoginAidDialog.populate when
 * processed.
 */
package unnamed;

import com.fensalix.db.Transaction;

class LoginAidLoadCallback implements TransactionCallback {
  final LoginAidDialog dialog;

  LoginAidLoadCallback(LoginAidDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void process(Transaction t) {
    dialog.populate(t);
  }
}
