package unnamed;

import com.fensalix.bfolders.base.IdleTimer;

/**
 * Locks the database when the user has been idle for the auto-lock time.
 */
class AutoLockTimer extends IdleTimer {
    final WorkbenchController owner;

    AutoLockTimer(WorkbenchController owner) {
        this.owner = owner;
    }

    @Override
    protected int getTimeoutSeconds() {
        // Read from the settings on every call rather than kept in the timer.
        return AppSettings.getInstance2().getAutoLockTimeout().intValue();
    }

    @Override
    protected void onExpired() {
        owner.lockDatabase();
    }
}
