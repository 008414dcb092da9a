package unnamed;

import com.fensalix.bfolders.messages.CMsg;

class SearchRunnable
   implements Runnable
{

   final NavigatorLoadStep owner;
   private final String query;

   
   SearchRunnable(NavigatorLoadStep navigatorloadstep, String s)
   {
      owner = navigatorloadstep;
      
      query = s;
   }

   
   public void run()
   {
      owner.owner.owner.view.setStatusMessage( String.format( CMsg.getMessage( "searchVirtualFolder.searchFor" ), new Object[] {
         query
      } ) );
      owner.owner.owner.view.clearStatus();
   }
}
