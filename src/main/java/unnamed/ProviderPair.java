/*
 * Mutable holder pairing a typed property with a view node.
 */
package unnamed;

public class ProviderPair {
  public TypedProperty provider;
  public ViewNode source;

  public ProviderPair( TypedProperty provider, ViewNode source ) {
    this.provider = provider;
    this.source = source;
  }
}
