/*
 * Logs the given user in to the database, records the outcome in loggedIn and calls
 * session.onLoggedIn only on success. An existing local login counts as success. A database that
 * needs upgrading is upgraded, and upgrade failures are reported. A successful login resets the
 * session's attempt count, and so does an upgrade attempt, whether or not it succeeds. A failed
 * login raises the count: reaching a configured limit schedules a StartOverRunnable, and past five
 * attempts the task waits before returning.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.exceptions.BaseException;
import com.fensalix.db.exceptions.DatabaseNeedsToBeUpgraded;
import com.fensalix.db.exceptions.LoginException;

public class LoginRunnable extends SafeProgressTask {

   public boolean loggedIn;
   private String userName;

   public LoginRunnable( String userName ) {
      this.userName = userName;
   }

   public void doRun(IProgressMonitor monitor) {

      // Reset first, so any path that does not succeed leaves loggedIn false.
      loggedIn = false;

      if(BaseController.getDatabase().isLoggedInLocally()) {
         loggedIn = true;
         return;
      }

      try {
         BaseController.getDatabase().logIn(userName, false);
         loggedIn = true;
         session.setAttemptCount(0);
      }
      catch( DatabaseNeedsToBeUpgraded dntbu ) {
         try {
            BaseController.getDatabase().upgrade(userName, false, monitor, 
               CMsg.getMessage("loginRunnable.upgradingDatabase"), CMsg.getMessage("op.commit.descr"));
            loggedIn = true;
         }
         catch( BaseException be ) {
            session.reportError( be );
         }

         session.setAttemptCount(0);
      }
      catch( LoginException le ) {
         session.setAttemptCount(session.getAttemptCount() + 1);
         int limit = SettingsBase.getInstance().getLoginAttemptLimit();
         // Integer.MAX_VALUE means no limit is configured.
         boolean hasLimit = limit != Integer.MAX_VALUE;
         boolean needRefresh = hasLimit && session.getAttemptCount() >= limit;
         
         if( hasLimit ) {
            // With a limit of 10 and 7 attempts made, the message says 3 attempts are left. The
            // rebuilt exception is shown only by the final branch.
            int attemptsLeft = limit - session.getAttemptCount();
            String message = String.format(CMsg.getMessage("loginRunnable.attemptsLeft"), attemptsLeft);
            le = new LoginException(message);
         }
         
         if( needRefresh ) {
            session.schedule( new StartOverRunnable( this ) );
         }
         else if( session.getAttemptCount() > 5 ) {
            // The delay grows by 30 seconds for each attempt past five: the sixth failure waits 30
            // seconds and the eighth 90, with one monitor tick per second. Interrupts are
            // swallowed, so the wait continues, and no error is reported in this branch.
            int timeout = ( session.getAttemptCount() - 5 ) * 30;

            monitor.beginTask(CMsg.getMessage("loginRunnable.passwordGuessingProtection"), timeout);
            for( int c = 0; c < timeout; c++ ) {
               try {
                  Thread.sleep(1000);
               }
               catch( InterruptedException ie ) {}
               monitor.worked(1);
            }
            monitor.done();

         }
         else {
            session.reportError( le );
         }
      }

      if( loggedIn ) {
         session.onLoggedIn(userName);
      }
   }
}
