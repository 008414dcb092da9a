/*
 * Hands one outcome from one thread to another. A producer calls setResult, setException or
 * signal, each of which marks the waiter done and wakes a waiting thread. A consumer blocks in
 * getResult for up to two minutes. getResult then returns the result, rethrows the stored
 * exception, or throws TimeoutException, passing checked exceptions out without declaring them.
 * signal finishes without setting a result, so getResult returns whatever result was set before,
 * or null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeoutException;

public class SyncResultWaiter {

    private static final int TIMEOUT_MS = 1000 * 120;

    private Object result;
    private Exception exception;

    private boolean done;

    /**
     * Set result and wake waiters if any
     * @param result original result object
     */
    public synchronized void setResult(Object result) {
        this.result = result;
        done = true;
        notify();
    }

    public synchronized void signal() {
        done = true;
        notify();
    }

    public synchronized void setException(Throwable e) {

        try {
        if (e instanceof InvocationTargetException) {
            // An InvocationTargetException is unwrapped, so the consumer sees its cause.
            e = ((InvocationTargetException) e).getCause();
        }

        if (e instanceof Exception) {
            this.exception = (Exception) e;
        } else if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else if (e instanceof Error) {
            throw (Error) e;
        }

        } finally {
            // done is set in finally, so a waiter is woken even when this method throws.
            done = true;
            notify();
        }
    }

    public synchronized Object getResult() {
        try {
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            while (!done) {
                // The wait is measured against a fixed deadline, so early wakeups do not restart
                // the two-minute limit.
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                wait(left);
            }

            if (exception != null) {
                throw exception;
            }

            return result;
        } catch (Throwable t) {
            // Throwing what sneakyThrow returns lets checked exceptions leave a method that
            // declares none.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
