/*
 * Immutable snapshot of a view's state: its data view, its current folder, the selected items, and
 * the editing and dirty flags. The constructor rejects a null data view or folder and an empty
 * selection array, while a null selection means nothing is selected. equals compares the data view
 * and folder by identity and the selections element by element through Arrays.equals.
 */
package unnamed;

import java.util.Arrays;

public final class SelectionState implements ISessionValue {
    private final ItemHandler dataView;
    private final Object folder;
    private final Object[] selection;
    private final boolean editing;
    private final boolean dirty;

    public SelectionState(ItemHandler dataView, Object folder,
            Object[] selection, boolean editing, boolean dirty) {
        if (dataView == null) {
            throw new IllegalArgumentException("Invalid data view");
        }
        if (folder == null) {
            throw new IllegalArgumentException("Invalid folder");
        }
        // Null is allowed but an empty array is rejected, so null is the only form of "nothing
        // selected".
        if (selection != null && selection.length == 0) {
            throw new IllegalArgumentException("Invalid selection");
        }
        this.editing = editing;
        this.dirty = dirty;
        this.dataView = dataView;
        this.folder = folder;
        this.selection = selection;
    }

    @Override
    public boolean equals(Object obj) {
        SelectionState that = (SelectionState) obj;
        if (this.dataView != that.dataView) {
            return false;
        }
        if (this.folder != that.folder) {
            return false;
        }
        // Arrays.equals treats two null selections as equal and compares elements with their own
        // equals.
        if (!Arrays.equals(this.selection, that.selection)) {
            return false;
        }
        if (this.editing != that.editing)
            return false;
        if (this.dirty != that.dirty)
            return false;
        return true;
    }

    /**
     * Returns the stored array itself, the same one passed to the constructor, so writing into it
     * changes this state.
     */
    public Object[] getSelection() {
        return selection;
    }

    /**
     * Yields the item only when exactly one is selected; it returns null for no selection and for
     * several selected items.
     */
    public Object getSingleSelection() {
        if (selection == null) {
            return null;
        } else {
            if (selection.length == 1) {
                return selection[0];
            } else {
                return null;
            }
        }
    }

    public Object getFolder() {
        return folder;
    }

    public ItemHandler getDataView() {
        return dataView;
    }


    public boolean isEditing() {
        return editing;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Returns the folder, the same value as getFolder.
     */
    public Object getOwner() {
        return folder;
    }
}
