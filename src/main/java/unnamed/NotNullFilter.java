package unnamed;

class NotNullFilter extends LocationFilter
{
	final AbstractOperation owner;

 NotNullFilter(AbstractOperation abstractoperation)
 {
        super();
        owner = abstractoperation;
    }

    @Override
    public boolean matchesItem( SelectionState state )
    {
        if ( (state != null) ) {
            return true;
        }
        return false;
    }
}
