/*
 * Holds a single value that is fixed at construction and returned as is.
 */
package unnamed;

public class ExecutionTrigger {
    final Object value; 

    public ExecutionTrigger(Object value) {
        super();
        this.value = value;
    }
    
    public final Object getValue() {
        return value;
    }
}
