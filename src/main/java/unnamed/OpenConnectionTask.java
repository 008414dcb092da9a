/*
 * Runnable that creates a sync progress dialog on the workbench shell, stores it on the owner
 * listener, and then opens it.
 */
package unnamed;

	class OpenConnectionTask implements Runnable {
		final SyncListener owner;

		OpenConnectionTask(final SyncListener owner) {
			this.owner = owner;
		}
	
		@Override
		public void run() {			
			// The dialog is stored before it is opened, so CloseSyncDialogTask can find it through
			// the same field.
			owner.dialog = new SyncProgressDialog(WorkbenchController.getInstance4().getShell());
			owner.dialog.open();
		}
	}
