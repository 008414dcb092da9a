/*
 * Tracks where the user is as a stack of SelectionState locations, where the top is the current
 * one, together with an optional edit transaction and snapshots of the items being edited.
 * Navigation and edit methods work out a LocationChangeEvent while holding this object's monitor
 * and update the stack. They queue the event for listeners only after the lock is released.
 * Editing starts in beginEdit or addItem, which open the transaction; commitEdit commits and keeps
 * editing, and rollbackEdit discards and ends it. Calls taking the caller's location throw
 * ConcurrentNavigationException when that object is no longer the top of history.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.ItemException;
import com.fensalix.bfolders.base.ItemState;
import com.fensalix.bfolders.base.SnapshotList;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.IProgressMonitor;
import com.fensalix.db.LockingReason;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class holds current item location and the history of locations.
 * Listeners are notified about location changes.
 */
public class Navigator
{

   /**
    * Property names on the location item that saveLocation compares and writes: the folder path
    * ids and the unique id of the single selected item.
    */
   public static final String FOLDER_PATH_KEY = "currentFolderPath";
   public static final String SELECTED_ITEM_KEY = "selectedItem";

   // Thread safe listeners
   protected CopyOnWriteArrayList<LocationChangeListener> listeners = new CopyOnWriteArrayList<LocationChangeListener>();

   /**
    * Holds SelectionState entries. A selection-only change replaces the top, and a change of data
    * view or folder pushes a new entry. Every read and write happens while holding this object's
    * monitor.
    */
   protected Stack history = new Stack();

   // Edit transaction. Access to this is controlled by "this" monitor.
   private volatile Transaction transaction;
   
   // Snapshots of the items being edited, protected by "this" monitor.
   private List pendingItems;
   
   /**
    * Returns last location from the display history.
    */
   public synchronized SelectionState getCurrentLocation()
   {
      // An empty history gives null, which saveLocation and goBack take as having no location at
      // all.
      return history.isEmpty() ? null : (SelectionState) history.peek();
   }

   /**
    * Marks the current location dirty. The item has to be the single
    * selected item of the current location.
    */
   public void markItemDirty(Object item) 
   {
      LocationChangeEvent event;
      synchronized (this)
      {
         // The check is by identity: the item must be the very object held as the single
         // selection, otherwise the caller acted on an outdated location.
         SelectionState current = getCurrentLocation();
         // Allow to update only items that are actually displayed.
         if (current == null || current.getSingleSelection() != item)
         {
            throw new ConcurrentNavigationException();
         }

         // The copy only sets dirty to true. If the location is already dirty,
         // createLocationChange sees no difference, the event is null and nothing is fired.
         event = replaceLocation(current, new SelectionState(
                  current.getDataView(),
                  current.getFolder(),
                  current.getSelection(),
                  current.isEditing(),
                  true));
      }
      if (event != null)
      {
         fireLocationChanged(event);
      }
   }

   /**
    * Starts editing items in selection. If the selected item is a card
    * template, all cards of that template are captured as well.
    * 
    * @param location - old location
    * 
    * @return new location, might be the same
    */
   public SelectionState beginEdit(SelectionState location)
   {
      if (location == null)
         throw new IllegalArgumentException();

      // When the controller reports no pending work, the location is returned as given and no
      // transaction is opened.
      if (!BaseController.getInstance().hasPendingWork())
      {
         return location;
      }

      // Nothing to do if already in edit mode or there's no single selection.
      if (location.isEditing() || location.getSingleSelection() == null)
      {
         return location;
      }
      
      LocationChangeEvent event;
      SelectionState editLocation;
      synchronized (this)
      {
         // Repeated under the lock: the caller's location must still be the top of history, or
         // another navigation happened in between.
         if (location != getCurrentLocation())
         {
            throw new ConcurrentNavigationException();
         }

         if (transaction != null)
         {
            // We are already in edit mode
            return location;
         }
         // The field is set before the snapshots are taken, so items are captured through the same
         // transaction that commitEdit or rollbackEdit later ends.
         transaction = BaseController.getDatabase()
               .beginTransaction(LockingReason.UI_EDIT_ITEM, 500);

         // If it's a template, all it's instances have to be updated as well.
         Object item = location.getSingleSelection();
         // Card templates are recognised by their primary type string. The template is appended to
         // its cards so every one gets a snapshot; a template with two cards gives three
         // snapshots.
         if ("jla:CardTemplate".equals(transaction.getPrimaryType(item)))
         {
            List list = SaveOperation.findCardsByTemplate(transaction.getUniqueID(item), transaction);
            list.add(item);
            setPendingItems(list.toArray(), transaction);
         }
         else
         {
            // For other items every selected object is captured, not just the single selection.
            setPendingItems(location.getSelection(), transaction);
         }

         editLocation = new SelectionState(
               location.getDataView(),
               location.getFolder(),
               location.getSelection(),
               true,
               false);

         // Entering edit mode
         event = replaceLocation(location, editLocation);
      }

      if (event != null)
      {
         fireLocationChanged(event);
      }

      // Returned even when no event was built; later calls compare locations by identity against
      // history, so callers must keep using this object.
      return editLocation;
   }

   public SelectionState addItem(SelectionState location, String itemType)
   {
      if (location == null)
         throw new IllegalArgumentException();
      
      SelectionState editLocation;
      LocationChangeEvent event;
      synchronized (this)
      {
         // Only one edit transaction may exist, so adding while another item is edited fails
         // before anything is opened.
         if (transaction != null)
         {
            throw new ItemException(CMsg.getMessage("navigator.itemIsEdited"));
         }
         transaction = BaseController.getDatabase()
               .beginTransaction(LockingReason.USER_COMMAND, 500);
         Object newItem;
         try
         {
            newItem = transaction.addItem(location.getFolder(), itemType);
            // Place the new item next to the selected one, if there is any
            if (location.getSingleSelection() != null)
            {
               transaction.insertItem(location.getFolder(), newItem, location
                     .getSingleSelection(), false);
            }
         }
         catch (RuntimeException e)
         {
            // The partly made change is undone, the field cleared and the database transaction
            // ended, so a later beginEdit or addItem can open a new one.
            transaction.rollback();
            transaction = null;
            BaseController.getDatabase().endTransaction();
            throw e;
         }

         // The new location selects only the new item and is already in edit mode, so commitEdit
         // or rollbackEdit completes or discards it.
         editLocation = new SelectionState(
               location.getDataView(),
               location.getFolder(),
               new Object[] { newItem },
               true,
               false);

         event = replaceLocation(location, editLocation);
      }
      if (event != null)
      {
         fireLocationChanged(event);
      }
      return editLocation;
   }

   /**
    * Saves the current folder path and selected item to the database
    * if they differ from the stored ones.
    */
   public void saveLocation(Transaction transaction, IProgressMonitor monitor)
   {
      SelectionState location = getCurrentLocation();
      if (location == null)
      {
         return;
      }
      // Locations in virtual data views are never written.
      if (location.getDataView().isVirtual())
      {
         return;
      }

      Object[] paths = ItemPathUtil.getPathIds(location, transaction);
      // Selection is stored by ID.
      Object selected = location.getSingleSelection();
      UniqueID selectedId = selected == null ? null : transaction
            .getUniqueID(selected);

      Object navigationState = TransactionHelper.getLocationItem(transaction);

      UniqueID savedSelectedId = transaction.getPropertyAsUniqueID(navigationState,
            SELECTED_ITEM_KEY);

      // The path arrays are compared element by element. Both the path and the selected id must
      // match to skip the write; a difference in either rewrites both properties.
      if (Arrays.equals(transaction.getPropertyValues(navigationState, FOLDER_PATH_KEY), paths) &&
            ItemDescriber.isSameItem(savedSelectedId, selectedId)) 
      {
         return;
      }

      Log.debug("Saving changed location");
      transaction.setPropertyAsUniqueID(navigationState, SELECTED_ITEM_KEY,
            selectedId);
      transaction.setPropertyValues(navigationState, FOLDER_PATH_KEY, paths,
            9);
   }

   /**
    * Needs pendingItems filled by setPendingItems. A dirty card template is first applied to all
    * its cards. The snapshots then go to the given SnapshotList, the field is cleared and
    * updateSnapshots runs through the same transaction.
    */
   void flushPending(Transaction transaction, SelectionState location, IProgressMonitor monitor, SnapshotList snapshots)
   {
      // If it's a template, all it's instances have to be updated as well.
      UniqueID id = SaveOperation.getDirtyTemplateId(location, transaction);
      if (id != null)
      {
         SaveOperation.applyTemplateGlobally(id, transaction, monitor);
      }
      
      snapshots.appendSnapshots(pendingItems, transaction);
      pendingItems = null;
      snapshots.updateSnapshots(transaction);
   }
   
   /**
    * Takes the edit transaction away from the navigator so no other call can use it while it is
    * committed. The result is null when no edit is open; a location that is no longer current
    * throws instead.
    */
   private Transaction detachTransaction(SelectionState location)
   {
      synchronized (this)
      {
         if (location != getCurrentLocation())
         {
            throw new ConcurrentNavigationException();
         }
         if (this.transaction == null)
         {
            return null;
         }
         Transaction tx = this.transaction;
         this.transaction = null;
         // Reusing is disabled while the transaction is detached.
         tx.disableReusing();
         return tx;
      }
   }

   /**
    * Expects no edit transaction to be present, which is only checked by an assert when assertions
    * are enabled.
    */
   private void reattachTransaction(Transaction transaction)
   {
      synchronized (this)
      {
         assert this.transaction == null; 
         // Ready to reuse again.
         transaction.enableReusing();
         this.transaction = transaction;
      }
   }
   
   /**
    * The transaction stays detached while the location is saved, the snapshots flushed and the
    * commit runs. With runLater, a CommitCallback run under the controller's lock starts from the
    * given location, and its location field afterwards becomes the result. Otherwise the same
    * transaction is reattached with fresh snapshots, and the location stays in edit mode with
    * dirty cleared.
    */
   public SelectionState commitEdit(SelectionState location, boolean runLater,
         boolean saveFirst, IProgressMonitor monitor, SnapshotList savedSnapshots)
   {
      if (location == null)
         throw new IllegalArgumentException();
      if (!location.isEditing())
      {
         return location;
      }

      Transaction transaction = detachTransaction(location);
      if (transaction == null)
      {
         return location;
      }

      try
      {
         if (saveFirst)
         {
            saveLocation(transaction, monitor);
         }
         flushPending(transaction, location, monitor, savedSnapshots);
         transaction.commit(monitor, CMsg.getMessage("op.commit.descr"));
      }
      catch (RuntimeException e)
      {
         // After a failed save, flush or commit the transaction is put back, so the location can
         // still be committed again or rolled back; the exception still propagates.
         reattachTransaction(transaction);
         throw e;
      }

      SelectionState currentLocation;
      if (runLater)
      {
         CommitCallback reattach = new CommitCallback(this);
         reattach.location = location;
         BaseController.getInstance().runWithLock(reattach);
         currentLocation = reattach.location;
      }
      else
      {
         // Re-captured after the commit, so the next flushPending starts from the state just
         // committed.
         setPendingItems(location.getSelection(), transaction);
         reattachTransaction(transaction);
         currentLocation = new SelectionState(
               location.getDataView(),
               location.getFolder(),
               location.getSelection(),
               true,
               false);
      }
      // A location that was dirty and comes back clean yields an event here, since the dirty flags
      // differ.
      LocationChangeEvent event = replaceLocation(location, currentLocation);
      if (event != null)
      {
         fireLocationChanged(event);
      }
      return currentLocation;
   }

   public SelectionState rollbackEdit(SelectionState location)
   {
      if (location == null)
         throw new IllegalArgumentException();
      if (!location.isEditing())
      {
         return location;
      }

      LocationChangeEvent event;
      Transaction transaction;
      SelectionState currentLocation;
      synchronized (this)
      {
         transaction = detachTransaction(location);
         if (transaction == null)
         {
            return location;
         }

         // If this object was new we select the item above it.
         Object item = location.getSingleSelection();
         // A new item at index 3 selects its sibling at index 2. A new item at index 0 leaves
         // itemsToSelect null, so nothing is selected. An item that is not new keeps index -1 and
         // stays selected.
         int index = -1;
         if (item != null)
         {
            if (transaction.isNew(item))
            {
               index = transaction.getIndexOf(location.getFolder(), location
                     .getSingleSelection());
            }
         }

         Object[] itemsToSelect = null;
         if (index > 0)
         {
            Object prevSibstins = transaction.getItemAtIndex(location
                  .getFolder(), index - 1);
            itemsToSelect = new Object[] { prevSibstins };
         }
         else if (index < 0)
         {
            itemsToSelect = new Object[] { item };
         }

         currentLocation = new SelectionState(
               location.getDataView(),
               location.getFolder(),
               itemsToSelect,
               false,
               false);

         event = replaceLocation(location, currentLocation);

         // Snapshots are dropped without flushing, since their changes are being discarded.
         pendingItems = null;
      }

      if (event != null)
      {
         fireLocationChanged(event);
      }

      // Rollback and endTransaction run after the lock is released and after the event has been
      // queued.
      transaction.rollback();
      BaseController.getDatabase()
            .endTransaction();

      return currentLocation;
   }

   /**
    * Replaces the top of the history stack if the locations differ.
    * Returns the change event, or null if nothing changed.
    */
   private synchronized LocationChangeEvent replaceLocation(SelectionState previous,
         SelectionState current)
   {
      LocationChangeEvent event = createLocationChange(previous, current);
      if (event != null)
      {
         // On an empty history nothing is popped, and the new location becomes the only entry.
         if (history.size() > 0)
         {
            history.pop();
         }
         history.push(current);
      }
      return event;
   }
   
   /**
    * Listeners are not called here; the event is wrapped in a ListenerNotifier and passed to the
    * controller's enqueueUi.
    */
   void fireLocationChanged(LocationChangeEvent event) {
      BaseController.getInstance().enqueueUi(new ListenerNotifier(this, event));
   }

   /**
    * Just for debugging
    */
   void logLocationChange(LocationChangeEvent event)
   {
      // A change of folder and selection logs "Location changed: folder selection".
      String message = "Location changed:";
      if (event.isDataViewChanged())
         message += " dataView";
      if (event.isFolderChanged())
         message += " folder";
      if (event.isSelectionChanged())
         message += " selection";
      if (event.isEditModeChanged())
         message += " editMode";
      if (event.isDirtyChanged())
         message += " dirtyFlag";
      Log.debug(message);
   }

   /**
    * Compares two locations and builds a LocationChangeEvent object, or null if their identical
    */
   private LocationChangeEvent createLocationChange(SelectionState previous,
         SelectionState current)
   {
      return createTaggedLocationChange(previous, current, null);
   }

   /**
    * The tag is copied into the event unchanged. Identical objects, or both null, yield null.
    */
   private LocationChangeEvent createTaggedLocationChange(SelectionState previous,
         SelectionState current, Object tag)
   {
      if (previous == current)
      {
         return null;
      }

      boolean dataViewChanged = true;
      boolean folderChanged = true;
      boolean selectionChanged = true;
      boolean editModeChanged = true;
      boolean dirtyChanged = true;
      
      // If one of the locations is missing, everything counts as changed.
      if (previous != null && current != null)
      {
         // Data view and folder compare by identity and the selection with Arrays.equals. The two
         // flags compare with XOR, so editing true against false gives editModeChanged true.
         dataViewChanged = previous.getDataView() != current.getDataView();
         folderChanged = previous.getFolder() != current.getFolder();
         selectionChanged = !Arrays.equals(previous.getSelection(), current
               .getSelection());
         editModeChanged = previous.isEditing() ^ current.isEditing();
         dirtyChanged = previous.isDirty() ^ current.isDirty();
      }

      if (!dataViewChanged && !folderChanged && !selectionChanged
            && !editModeChanged && !dirtyChanged)
      {
         return null;
      }

      return new LocationChangeEvent(this, previous, current, dataViewChanged,
            folderChanged, selectionChanged, editModeChanged, dirtyChanged, tag);
   }

   public SelectionState navigateTo(Transaction transaction, IProgressMonitor monitor, ItemHandler dataView, Object folder,
         Object itemToSelect)
   {
      return navigateToWithTag(transaction, monitor, dataView, folder, itemToSelect, null);
   }
   
   public SelectionState navigateToWithTag(Transaction transaction, IProgressMonitor monitor, ItemHandler dataView, Object folder,
         Object itemToSelect, Object tag)
   {
      // A single item is wrapped in a one-element array; null means no selection.
      return navigateToItemsWithTag(transaction, monitor, dataView, folder, itemToSelect == null ? null
            : new Object[] { itemToSelect }, tag);
   }

   public SelectionState navigateToItems(Transaction transaction, IProgressMonitor monitor, ItemHandler dataView, Object folder,
         Object[] itemsToSelect)
   {
      return navigateToItemsWithTag(transaction, monitor, dataView, folder, itemsToSelect, null);
   }

   public SelectionState updateLocation(SelectionState previous, SelectionState current,
         Transaction transaction, IProgressMonitor monitor)
   {
      // All four arguments are required; the event carries the transaction's tag.
      if (previous == null || current == null || transaction == null || monitor == null)
         throw new IllegalArgumentException();

      LocationChangeEvent event;
      synchronized (this)
      {
         SelectionState location = getCurrentLocation();
         if (location != previous)
         {
            throw new ConcurrentNavigationException();
         }
         assert location != null;
         // If current matches the top in every field, the existing top object is returned and
         // history is left as it is.
         event = createTaggedLocationChange(location, current, transaction.getTag());

         // Now update history
         if (event == null)
         {
            // Nothing changed, keep the current location
            current = location;
            // Don't touch history
         }
         else
         {
            // Remove and re-add
            history.pop();
            history.push(current);
         }
      }
      if (event != null)
      {
         fireChange(event, transaction, monitor);
      }

      return current;
   }
   
   /**
    * Navigates to the items inside the folder. A change of data view or
    * folder adds a new history entry.
    */
   public SelectionState navigateToItemsWithTag(Transaction transaction, IProgressMonitor monitor, ItemHandler itemHandler,
         Object folder, Object[] itemsToSelect, Object tag)
   {
      // Null is the only way to say "no selection"; an empty array would compare unequal to null
      // and give a false selection change.
      if (itemsToSelect != null && itemsToSelect.length == 0)
      {
         // It should never happen, logic error
         throw new IllegalArgumentException();
      }
      
      Object updatedEntry = null;

      // Prepare new location and create event description
      LocationChangeEvent event;
      SelectionState current;
      synchronized (this)
      {
         SelectionState prev = getCurrentLocation();
         current = new SelectionState(
               itemHandler,
               folder,
               itemsToSelect,
               false, // Not in edit mode
               false); // Not dirty

         // With an empty history prev is null and every flag is set, so the push branch runs and
         // pop is never reached on an empty stack.
         event = createTaggedLocationChange(prev, current, tag);
         if (event == null)
         {
            current = prev;
         }
         // Only the selection changed - replace the top entry
         else if (!event.isDataViewChanged() && !event.isFolderChanged())
         {
            // E.g. prev in folder F selecting A and current in F selecting B replaces the top.
            // Current in folder G is pushed, so goBack returns to F.
            history.pop();
            history.push(current);
         }
         else
         {
            // Folder or data view changed - new history entry
            history.push(current);
         }
      }

      // All the events should be fired outside synchronized block
      if (event != null)
      {
         fireChange(event, transaction, monitor);
      }
      
      return current;
   }

   /**
    * Clears the selection of the location before its items are changed,
    * returns the location to select the changed items in.
    */
   public SelectionState resolveTarget(SelectionState location)
   {
      return clearSelection(location);
   }

   public SelectionState selectItem(SelectionState location, Object item)
   {
      return setSelection(location, item == null ? null : new Object[] { item });
   }

   public SelectionState clearSelection(SelectionState location)
   {
      return setSelectionWithTag(location, null, null);
   }

   public SelectionState setSelection(SelectionState location,
         Object[] selection)
   {
      return setSelectionWithTag(location, selection, null);
   }
   
   public SelectionState setSelectionWithTag(SelectionState location,
         Object[] selection, Object tag)
   {
      // Two null selections count as equal, so clearing an empty selection returns at once,
      // without the lock or the currency check.
      if (Arrays.equals(location.getSelection(), selection))
      {
         return location;
      }
      if (selection != null && selection.length == 0)
      {
         // It should never happen, it's logical error
         throw new IllegalArgumentException();
      }

      SelectionState current;
      LocationChangeEvent event;
      synchronized (this)
      {
         if (location != getCurrentLocation())
         {
            throw new ConcurrentNavigationException();
         }
         
         // The copy keeps the edit and dirty flags, so changing the selection while editing stays
         // in edit mode.
         current = new SelectionState(
               location.getDataView(),
               location.getFolder(),
               selection,
               location.isEditing(),
               location.isDirty());
         event = createTaggedLocationChange(location, current, tag);
         // Only the selection differs from the given location, so the top is replaced and history
         // never grows here.
         if (event != null && event.isSelectionChanged())
         {
            // Simply change current entry, no new history item.
            history.pop();
            history.push(current);
         }
      }

      if (event != null)
      {
         fireLocationChanged(event);
      }
      return current;
   }

   /**
    * Returns true if the history holds more than one location.
    */
   public synchronized boolean canGoBack() {
      // With a single entry this is false, though goBack can still move to the parent folder.
      if (history.size() > 1) {
         return true;
      }
      return false;
   }

   /**
    * Returns true if folder is outdated.
    */
   public synchronized boolean isLocationStale(Transaction transaction) {
      // The result is true exactly when the current folder is not the identical object the data
      // view returns as its root. A null transaction or an empty history gives false.
      if (transaction == null) {
         return false;
      }
      
      SelectionState location = getCurrentLocation();
      if (location == null || location.getFolder() == location.getDataView().getRoot(transaction))
      {
          // OK location is still valid
          return false;
      }

      return true;
   }

   /**
    * Moves from current stale location to the parent of its folder.
    * Returns null if the location is not stale.
    */
   public SelectionState goToParent(Transaction transaction, IProgressMonitor monitor)
   {
      // For a stale location, navigateTo opens the parent with the old folder selected; the folder
      // changes, so a new history entry is pushed.
      if (!isLocationStale(transaction)) {
         return null;
      }

      SelectionState current = getCurrentLocation();
      Object parent = current.getDataView().getParent(current.getFolder(), transaction);
      return navigateTo(transaction, monitor, current.getDataView(), parent, current.getFolder());
   }

   /**
    * This is the way to move to a folder view that was recently used by user.
    */
   public boolean goBack(Transaction transaction, IProgressMonitor monitor)
   {
      LocationChangeEvent event;
      synchronized (this)
      {

         SelectionState prev = getCurrentLocation();
         if (prev == null)
         {
            return false;
         }
         
         // With two or more entries the top is dropped, and the entry below becomes current.
         if (history.size() >= 2)
         {
            history.pop();
         }
         else
         {
            // Construct parent
            Object parent = prev.getDataView().getParent(prev.getFolder(), transaction);
            if (parent != null)
            {
               // The only entry, which is prev itself, is replaced by the parent folder with the
               // old folder selected, keeping the edit and dirty flags. [F] becomes [P selecting
               // F]. With no parent, history is unchanged and false is returned.
               SelectionState pe = (SelectionState) history.pop();
               SelectionState current = new SelectionState(
                     pe.getDataView(),
                     parent,
                     new Object[] { prev.getFolder() },
                     pe.isEditing(),
                     pe.isDirty());

               history.push(current);
            }
         }
         SelectionState current = getCurrentLocation();
         event = createLocationChange(prev, current);
      }
      if (event != null)
      {
         fireChange(event, transaction, monitor);
      }
      return event != null;
   }

   private void fireChange(LocationChangeEvent event, Transaction transaction, IProgressMonitor monitor)
   {
      // When the folder changed, the previous folder's children are fetched on the caller's thread
      // before the event is queued; virtual views are skipped.
      if (event.isFolderChanged() && event.getPrevious() != null
            && !event.getPrevious().getDataView().isVirtual()) {
         queryFolder(event.getPrevious(), transaction, monitor);
      }

      fireLocationChanged(event);
   }
   
   private void queryFolder(SelectionState location, Transaction transaction, IProgressMonitor monitor) {
      // The task begins with zero total work, and the children that are fetched are not kept here.
      monitor.beginTask(CMsg.getMessage("navigator.queryingDatabase"), 0);
      location.getDataView().getChildren(location.getFolder(), transaction);
   }
   
   /**
    * Scan history and remove all locations with disposed folder or selection
    */
   protected void purgeDisposed()
   {
      LocationChangeEvent event;
      synchronized (this)
      {
         SelectionState current = getCurrentLocation();
         Iterator purger = history.iterator();
         while (purger.hasNext())
         {
            SelectionState f = (SelectionState) purger.next();
            // A location goes if its folder or any selected item is disposed; one disposed item
            // among several is enough.
            boolean df = ItemDescriber.isDisposed(f.getFolder());
            boolean ds = false;
            if (f.getSelection() != null)
            {
               Object[] dps = f.getSelection();
               for (int i = 0; i < dps.length; i++)
               {
                  if (ItemDescriber.isDisposed(dps[i]))
                  {
                     ds = true;
                     break;
                  }
               }
            }
            if (df || ds)
            {
               // Warnings are logged only when the removed entry is the top of history at that
               // moment.
               SelectionState currentItem = (SelectionState) history.get(history
                     .size() - 1);
               if (f == currentItem)
               {
                  if (df)
                  {
                     Log.warning("Navigator: current folder is disposed");
                  }
                  if (ds)
                  {
                     Log.warning("Navigator: current selection is disposed");
                  }
               }

               purger.remove();
            }
         }
         // The event compares the old current location with the new top, which is null if every
         // entry was removed.
         event = createLocationChange(current, getCurrentLocation());
      }
      if (event != null)
      {
         fireLocationChanged(event);
      }
   }

   public void addListener(LocationChangeListener listener)
   {
      // The list is copy-on-write, so adding or removing a listener needs no lock on the
      // navigator.
      listeners.add(listener);
   }

   public void removeListener(LocationChangeListener listener)
   {
      listeners.remove(listener);
   }

   public void onTransaction(Transaction transaction)
   {
      throw new Error();
   }

   public void clearHistory()
   {
      LocationChangeEvent event;
      synchronized (this)
      {
         SelectionState prev = getCurrentLocation();
         history.clear();
         // After clearing there is no current location. If there was one before, the event has
         // every flag set.
         event = createLocationChange(prev, getCurrentLocation());
      }

      if (event != null)
      {
         fireLocationChanged(event);
      }
   }
   
   /**
    * Replaces any earlier list with one ItemState per item, each captured through the given
    * transaction. The items array must not be null, since the loop walks it directly.
    */
   private synchronized void setPendingItems(Object[] items, Transaction transaction)
   {
      pendingItems = new LinkedList();
      for (Object item : items) 
      {
         ItemState snapshot = new ItemState(item);
         snapshot.capture(transaction);
         pendingItems.add(snapshot);
      }
   }
}
