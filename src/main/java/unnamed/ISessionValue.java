package unnamed;

/**
 * A value carried by a navigator event; its owner is the folder shown.
 */
public interface ISessionValue
{
	public Object getOwner();
}
