/*
 * Holds a reference to the application controller that subclasses can read and assign.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;

public class ApplicationHolder {
	
	protected BaseController application;
	
}
