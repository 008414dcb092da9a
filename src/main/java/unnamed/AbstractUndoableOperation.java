/*
 * Base for undoable operations that keeps a label and a list of context items, and leaves execute,
 * undo and redo to subclasses. Contexts are added without duplicates by equals, and hasContext
 * matches in either direction with matches2. canExecute, canUndo and canRedo all report true
 * unless a subclass overrides them. handleError reports a failure through the base controller and
 * wraps it in a status with code 4 and the exception's message.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.db.IProgressMonitor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUndoableOperation implements UndoableOperation {

   /**
    * Holds context items in the order they were added; addContext skips any item already present
    * by equals.
    */
   List items = new ArrayList();
   private String name = "";

   public AbstractUndoableOperation( String name ) {
      this.name = name;
   }

   public void addContext(Identifiable item) {
      if( !items.contains(item) ) {
         items.add(item);
      }
   }

   public boolean canExecute() {
      return true;
   }

   public boolean canRedo() {
      return true;
   }

   public boolean canUndo() {
      return true;
   }

   public void dispose() {
   }

   public abstract OperationStatus execute( IProgressMonitor monitor, ServiceLocator locator );

   public final Identifiable[] getContexts() {
      return (Identifiable[])items.toArray( new Identifiable[items.size()] );
   }

   public String getLabel() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public final boolean hasContext(Identifiable item) {
      for( int c = 0; c < items.size(); c++ ) {
         Identifiable id = (Identifiable)items.get(c);
         // The match is tried both ways, so an item counts if either side's matches2 accepts the
         // other.
         if( item.matches2(id) || id.matches2(item) ) {
            return true;
         }
      }

      return false;
   }

   public abstract OperationStatus redo( IProgressMonitor monitor, ServiceLocator locator );

   public void removeContext(Identifiable item) {
      items.remove(item);
   }

   public abstract OperationStatus undo( IProgressMonitor monitor, ServiceLocator locator );

   /**
    * Builds the label followed by the contexts in parentheses, separated by commas, for example
    * "Move(a,b)".
    */
   public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append(getLabel());
      buf.append("(");
      Identifiable[] items = getContexts();
      for( int c = 0; c < items.length; c++  ) {
         buf.append(items[c].toString());
         if(c != items.length - 1 ) {
            buf.append(',');
         }
      }
      buf.append(')');

      return buf.toString();
   }

   protected OperationStatus handleError( Exception e ) {
      BaseController.getInstance().reportError( e );
      return new SimpleStatus(4, e.getMessage(), e);
   }
}
