/*
 * Retrying job that rebuilds the agenda updater's virtual folders in a read transaction.
 * buildVirtualFolders returns two index-aligned lists of filters and folders: today, tasks without
 * context, then one per task context in listed order. syncItems merges a folder list into the
 * owner's view, updating equal entries, adding new ones and removing absent ones.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class VirtualFolderRefresh extends RetryingJob {
  final AgendaUpdater owner4;

  VirtualFolderRefresh( AgendaUpdater owner, String name, long delay ) {
    super( name, delay );
    this.owner4 = owner;
  }

  @Override
  protected void doWork( IProgressMonitor monitor ) {
    TransactionRunner.runInReadTransaction( new VirtualFolderLoader( this, monitor ), true );
  }

  /**
   * Entry i of first filters for folder i of second; e.g. two task contexts give four entries in
   * each list.
   */
  ListPair buildVirtualFolders( Transaction transaction ) {
    ListPair result = new ListPair();
    result.first = new ArrayList<>();
    result.second = new ArrayList<>();
    result.first.add( new TaskDueFilter() );
    result.second.add( new IdentifiedItemList( FolderRegistry.AGENDA_ID,
        CMsg.getMessage( "todayVirtualFolder.today" ),
        ItemKind.TODAY,
        new TaskContextComparator() ) );
    result.first.add( new TaskContextFilter( null ) );
    result.second.add( new IdentifiedItemList( FolderRegistry.TASKS_ID,
        CMsg.getMessage( "taskContextVirtualFolder.noContext" ),
        ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER,
        new TaskOrderComparator() ) );
    List contextIds = TransactionHelper.listTaskContextIds( transaction );
    DateFormats formats = SettingsBase.getInstance().getFormats();
    for( int i = 0; i < contextIds.size(); i++ ) {
      UniqueID contextId = (UniqueID) contextIds.get( i );
      Object contextItem = TransactionHelper.findTaskContextItem( contextId, transaction );
      String label = TaskContextItemType.getInstance().getLabelFor( transaction, contextItem, formats );
      result.first.add( new TaskContextFilter( contextId ) );
      result.second.add( new IdentifiedItemList( contextId, label, ItemKind.TASK_CONTEXT_VIRTUAL_FOLDER, new TaskOrderComparator() ) );
    }
    return result;
  }

  void syncItems( List items ) {
    for( Iterator i = items.iterator(); i.hasNext(); ) {
      IdentifiedItemList item = (IdentifiedItemList) i.next();
      IdentifiedItemList existing = null;
      for( Iterator j = owner4.view.iterator(); j.hasNext(); ) {
        Object test = j.next();
        // Matches by equals, so an equal existing folder is updated in place instead of replaced.
        if( test.equals( item ) ) {
          existing = (IdentifiedItemList) test;
          break;
        }
      }
      // The incoming folder must be a new object, not one the view already holds.
      assert existing != item;
      if( existing == null ) {
        owner4.view.addItem( item );
      } else {
        // Keeps the view's own object and pulls content from the new one.
        existing.appendFrom( item );
      }
    }
    // Removes through the iterator; e.g. view A, B with new list A, C becomes A, B, C after the
    // first pass and A, C here.
    for( Iterator i = owner4.view.iterator(); i.hasNext(); ) {
      Object existing = i.next();
      boolean found = false;
      for( Iterator j = items.iterator(); j.hasNext(); ) {
        IdentifiedItemList item = (IdentifiedItemList) j.next();
        if( existing.equals( item ) ) {
          found = true;
          break;
        }
      }
      if( found == false ) {
        i.remove();
      }
    }
  }
}
