/*
 * Two-way containment test between objects of this type, asked from either side.
 */
package unnamed;

public interface Containment {
	
	public boolean isContainedBy(Containment containment);
	public boolean contains(Containment containment);

}
