package unnamed;

class SessionLoginListener
    implements ItemListener
{
    final DatabaseSession   owner;

    SessionLoginListener( DatabaseSession sessionhelper )
    {
        owner = sessionhelper;
    }

	@Override
	public void onItem( LocationChangeEvent event )
		{
        if ( (event.getItem() == null) && owner.database.isLoggedInLocally() ) {
            owner.helper.scheduleNow();
        }
	}

}
