/*
 * Location filter that accepts every non-null selection state and rejects null.
 */
package unnamed;

class NotNullFilter extends LocationFilter
{
	final AbstractZoomHandler owner;

 NotNullFilter(AbstractZoomHandler handler)
 {
        super();
        owner = handler;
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
