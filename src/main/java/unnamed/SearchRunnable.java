/*
 * Renames the search folder reached through its owner chain to a formatted "search for" label
 * containing the query, then clears that folder's contents.
 */
package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class SearchRunnable
   implements Runnable
{

   final SearchQueryStep owner;
   private final String query;

   
   SearchRunnable(SearchQueryStep step, String s)
   {
      owner = step;
      
      query = s;
   }

   
   public void run()
   {
      owner.owner.owner2.item.setName( String.format( CMsg.getMessage( "searchVirtualFolder.searchFor" ), new Object[] {
         query
      } ) );
      owner.owner.owner2.item.clear();
   }
}
