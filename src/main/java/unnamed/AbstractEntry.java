/*
 * Empty abstract base type; it adds no members or behavior.
 */
package unnamed;

public abstract class AbstractEntry
{
}
