/*
 * For any LicenseStatus event, asks the owning SyncController to update its service state; the
 * event itself is not read.
 */
package unnamed;

class RefreshListener implements ElementCallback {
    final SyncController owner;

    RefreshListener(SyncController owner) {
        this.owner = owner;
    }

    @Override
    public void accept(LicenseStatus event) {
        owner.updateServiceState();
    }

}
