/*
 * Renders a folder and its direct children as plain text. The folder gets one line, then each
 * child gets one bulleted line. Container nodes are labelled by their node name; other items are
 * labelled by the item describer.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

public class ItemTextFormatter {

    private static String BULLET = "\u2022";

    public String formatTree(SelectionState context, Object folder, DateFormats dateFormats, Transaction transaction) {

        Object[] children = context.getDataView().getChildren(folder, transaction);
        String text = "";
        if (folder instanceof ContainerNode) {
            text += ((ContainerNode) folder).getName();
        } else {
            text += ItemDescriber.describe(folder, dateFormats, transaction);
        }
        text += ItemDescriber.LINE_END;

        for (Object child : children) {
            String childText = "";

            if (child instanceof ContainerNode) {
                childText += ((ContainerNode) child).getName();
            } else {
                childText += ItemDescriber.describe(child, dateFormats, transaction);
            }

            // The bullet is right-aligned in five columns, so a child line reads four spaces, the
            // bullet, a space, the name and a trailing space before the line end.
            text += String.format("%5s %s %s", BULLET, childText, ItemDescriber.LINE_END);
        }
        return text;

    }

}
