package unnamed;

class NotNullFilter extends ItemFilter4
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
