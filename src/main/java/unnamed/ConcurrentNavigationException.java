/*
 * An ItemException whose message is always the localized text stored under the
 * concurrent-navigation failure key.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.messages.CMsg;

public class ConcurrentNavigationException extends ItemException {

    public ConcurrentNavigationException() {
        super( CMsg.getMessage( "concurrentNavigationException.operationFailed" ) );
    }


}
