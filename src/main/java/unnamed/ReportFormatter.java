/*
 * Builds a plain-text report of an item. A ContainerNode yields just its name. Any other item gets
 * a description line from ItemDescriber followed by its field groups. Those groups come from the
 * form layout of the ItemType registered under the label of a command from provider.addGroup, and
 * hidden ones are removed before output. Each group prints an optional header line and then one
 * line per entry.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.Transaction;

import java.util.List;

public class ReportFormatter extends ItemCollector {

    public ReportFormatter(ObjectHolder context, BaseController controller, FormContext form) {
        super(context, controller, form);
    }

    public String format(Object item, DateFormats formats, Transaction trans) {
        String result = "";

        // A container contributes only its name, with no line separator after it.
        if (item instanceof ContainerNode) {
            String name = ((ContainerNode) item).getName();
            result += name;
        } else {
            NamedTransactionCommand command = provider.addGroup(trans);

            ItemType descr = ExtensionRegistry.find(command.getLabel());
            FormDescriptor layout = descr.createView(lookup);
            // The groups follow the layout's arrangement for this command.
            List<FieldGroup> groups = super.collect(layout, command);

            removeHidden(groups, trans);
            
            result += ItemDescriber.describe(item, formats, trans) + ItemDescriber.LINE_SEPARATOR;
            for (FieldGroup group : groups) {
                result += formatGroup(group, formats, trans);
            }
        }

        return result;
    }

    private String formatGroup(FieldGroup group, DateFormats formats, Transaction transaction) {
        String result = "";
        if (group.header != null) {
            result += group.header.label + ItemDescriber.LINE_SEPARATOR;
        }

        for (ProviderPair pair : group.entries) {
            // This local shadows the inherited provider field used in format.
            TypedProperty provider = pair.provider;

            FieldDisplay di = new FieldDisplay();
            fillDisplayInfo(di, provider, transaction);

            // The label is written only when the display info is enabled and has a non-empty name.
            // The value line is always written, e.g. "Priority: High" or just "High".
            if (di.enabled && di.displayName != null && di.displayName.length() > 0) {
                result += di.displayName + ": ";
            }
            String propertyName = provider.formatValue(transaction, rootKey, formats);

            result += propertyName + ItemDescriber.LINE_SEPARATOR;

        }
        return result;
    }

}
