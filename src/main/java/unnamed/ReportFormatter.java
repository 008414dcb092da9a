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

        if (item instanceof ContainerNode) {
            String name = ((ContainerNode) item).getName();
            result += name;
        } else {
            NamedTransactionCommand command = FormatDialog.getCommand(trans);

            ElementDescriptor descr = ElementDescriptor.find(command.getLabel());
            DisplayLayout layout = descr.forLookup(lookup);
            List<PropertyGroup> groups = super.collect(layout, command);

            removeHidden(groups, trans);
            
            result += ItemDescriber.describeItem(item, trans, lookup) + ItemDescriber.LINE_SEPARATOR;
            for (PropertyGroup group : groups) {
                result += formatGroup(group, formats, trans);
            }
        }

        return result;
    }

    private String formatGroup(PropertyGroup group, DateFormats formats, Transaction transaction) {
        String result = "";
        if (group.title != null) {
            result += group.title.text + ItemDescriber.LINE_SEPARATOR;
        }

        for (PropertyPair pair : group.pairs) {
            ValueProvider provider = pair.provider;

            DisplayInfo di = new DisplayInfo();
            fillDisplayInfo(di, provider, transaction);

            if (di.showLabel && di.label != null && di.label.length() > 0) {
                result += di.label + ": ";
            }
            String propertyName = provider.formatValue(transaction, rootKey, formats);

            result += propertyName + ItemDescriber.LINE_SEPARATOR;

        }
        return result;
    }

}
