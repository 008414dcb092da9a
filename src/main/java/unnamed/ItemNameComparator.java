/*
 * Orders items by their described names, ignoring case. When the folders-first setting is on,
 * containers come before other items. Settings are read once, when the comparator is built, and
 * each comparison describes both items through the supplied transaction.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.SettingsBase;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DataException;

import java.util.Comparator;

public class ItemNameComparator implements Comparator {

    /**
     * Read at construction, so later changes to the setting do not affect this comparator.
     */
    boolean foldersFirst = SettingsBase.getInstance().isFoldersFirst();

    DateFormats context = SettingsBase.getInstance().getFormats();

    ItemHandler folder;

    Transaction transaction;

    public ItemNameComparator(ItemHandler folder, Transaction transaction) {
        this.folder = folder;
        this.transaction = transaction;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        try {

            String name1 = ItemDescriber.describe(o1, context, this.transaction);
            String name2 = ItemDescriber.describe(o2, context, this.transaction);
            if (foldersFirst) {

                boolean removable1 = folder.isContainer(o1, this.transaction);
                boolean removable2 = folder.isContainer(o2, this.transaction);
                // Example: comparing a folder with a plain item returns -1 before names are looked
                // at, while two folders fall through to the name comparison.
                if (removable1 && !removable2)
                    return -1;
                if (!removable1 && removable2)
                    return 1;
            }

            result = name1.compareToIgnoreCase(name2);
        } catch (DataException e) {
            // A data error makes the pair compare as equal, so a sort keeps going instead of
            // failing.
            return 0;
        }
        return result;
    }
}
