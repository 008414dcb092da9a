/*
 * Operation history that can also tell whether anything is left to undo or to redo.
 */
package unnamed;

public interface UndoRedoHistory extends OperationHistory
{
   boolean isUndoHistoryEmpty();

   boolean isRedoHistoryEmpty();
}
