package unnamed;

/**
 * Data of a verified license record.
 */
public class RecordHeader {
	/// product type
	public byte major;
	/// license kind
	public byte minor;
	/// product version
	public byte flags;
	/// number of licensed users, -1 for a site license
	public int type;
	/// expiration time, 0 if the license does not expire
	public long timestamp;
	/// licensee
	public String name;
	/// company
	public String description;
}
