/*
 * Callback contract with one method, given the ProgressTask that acts as source and an untyped
 * target object.
 */
package unnamed;

public interface ChangeHandler {
   
    public void handle(ProgressTask source, Object target);

}
