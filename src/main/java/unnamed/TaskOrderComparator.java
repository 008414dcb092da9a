/*
 * Orders task-list children for display. Items are compared first by task state ordinal, then by
 * priority ordinal, then by due date with dated items first, and finally by position in the
 * parent. The transaction comes from TransactionHolder and must be set before sorting, as
 * AbstractItemProvider does. Any DataException makes the two items compare equal.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.util.Calendar;
import java.util.Comparator;

public class TaskOrderComparator extends TransactionHolder implements Comparator {
   
   boolean sortDescending;
   DateFormats settings;

   public TaskOrderComparator() {
      sortDescending = SettingsBase.getInstance().isFoldersFirst();
      settings = SettingsBase.getInstance().getFormats();
   }

   /**
    * A task ranks by its task state ordinal. A task list ranks as COMPLETE when it is complete and
    * as DORMANT otherwise. Any other type ranks 0.
    */
   private int statusRank( Object task, Transaction trx ) {
      String type = trx.getPrimaryType(task);
      if( "jla:Task".equals(type) ) {
         return TaskItemType.getInstance().getTaskState( trx, task, settings ).ordinal();
      }
      if( "jla:TaskList".equals(type) ) {
         return TaskListStatus.isComplete(trx, task, settings) ? TaskState.COMPLETE.ordinal() : TaskState.DORMANT.ordinal();
      }
      return 0;
   }
   
   public int compare(Object o1, Object o2) {

      try {
         int s1 = statusRank( o1, transaction );
         int s2 = statusRank( o2, transaction );
         if( s1 != s2 )
            return s1 - s2;
         
         int p1 = TaskItemType.getInstance().getPriority(transaction, o1).ordinal();
         int p2 = TaskItemType.getInstance().getPriority(transaction, o2).ordinal();
         if( p1 != p2 )
            return p1 - p2;
         
         Calendar c1 = transaction.getPropertyAsDate( o1, "jla:due" );
         Calendar c2 = transaction.getPropertyAsDate( o2, "jla:due" );
         // An item without a due date sorts after one that has a date.
         if( c1 == null && c2 != null ) return 1;
         if( c1 != null && c2 == null ) return -1;
         if( c1 != null && c2 != null )
            return c1.compareTo( c2 );

         // When all other keys are equal, items keep their stored order through their index in the
         // parent.
         return ElementKind.FALLBACK.getIndex( o1, transaction ) - ElementKind.FALLBACK.getIndex( o2, transaction );
      }
      catch( DataException de ) {
         return 0;
      }
   }
}
