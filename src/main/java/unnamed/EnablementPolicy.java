/*
 * Declares a binding's dependencies through configure, then tests it through matches.
 */
package unnamed;

public interface EnablementPolicy {

    public void configure( FilterOptions options );

    public boolean matches( BindingContext options );

}
