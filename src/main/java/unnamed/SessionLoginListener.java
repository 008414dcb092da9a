/*
 * Location listener that schedules the session's helper job when a location change carries no item
 * and the database is logged in locally.
 */
package unnamed;

class SessionLoginListener
    implements LocationChangeListener
{
    final DatabaseSession   owner;

    SessionLoginListener( DatabaseSession sessionhelper )
    {
        owner = sessionhelper;
    }

	@Override
	public void onLocationChanged( LocationChangeEvent event )
		{
        if ( (event.getItem() == null) && owner.database.isLoggedInLocally() ) {
            owner.helper.scheduleNow();
        }
	}

}
