/*
 * Abstract property bound to one property name; it reads, writes and formats that property on an
 * item through a Transaction. setValue, getValue and formatValue first ask the subclass for the
 * field type of the given item, then switch on it. Priorities and recurrence rules go through
 * TaskItemType on write and are parsed from text on read. Contexts and templates are UniqueIDs,
 * dates are Calendars, login aids are stored as FillMode codes, and every other type is plain
 * text. Status fields can be formatted and count as present, but cannot be read or written as
 * objects.
 */
package unnamed;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.messages.CMsg;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.Calendar;
import java.util.Date;

public abstract class TypedProperty extends AbstractEntry {

    private String propertyName;
    
    protected TypedProperty(String id) {
        propertyName = id;
    }
    
    public String getPropertyName() {
        return propertyName;
    }
    

    /**
     * The value's class must match the field type, e.g. a Calendar for END_DATE; anything else
     * fails with ClassCastException.
     */
    public void setValue(Object value, Transaction service, Object item) {
       
        FieldDataType type = getFieldType(service, item);
        
        switch (type) {
        
        case TASK_STATUS:
            // Status cannot be written through this method.
            throw new IllegalStateException();
        
        case TASK_PRIORITY:
            Priority priority = (Priority) value;
            TaskItemType.getInstance().setPriority(service, item, priority);
            return;
        
        case TASK_CONTEXT:
            // "No context" is stored as none, as on a task never given a context
            if (UniqueID.createNull().equals(value)) {
                value = null;
            }
        // TASK_CONTEXT falls through to here with no break, so the possibly nulled ID is stored by
        // the same UniqueID write.
        case CARD_TEMPLATE:
            UniqueID id = (UniqueID) value;
            service.setPropertyAsUniqueID(item, propertyName, id);
            return;
            
        case START_DATE:
        case END_DATE:
        case DATE_AND_TIME:
            Calendar date = (Calendar) value;
            service.setPropertyAsDate(item, propertyName, date);        
            return;
        
        case TASK_REPEAT:
            RecurrenceRule rule = (RecurrenceRule) value;
            TaskItemType.getInstance().setRepeat(service, item, rule);
            return;
        
	case LOGIN_AID:
	  FillMode mode = (FillMode) value;
	  // The mode must not be null, since its code is what gets stored.
	  service.setPropertyAsString(item,propertyName,mode.getCode());
	  return;
	  
        default:
            // Default types expect a non-null String.
            String string = (String) value;
            // An empty string clears the property.
            if (string.length() == 0) {
                service.setPropertyAsString(item, propertyName, null);
            }
            else {
                service.setPropertyAsString(item, propertyName, string);
            }
            return;
        }

    }

    /**
     * Returns typed objects matching what setValue accepts; TASK_STATUS again throws.
     */
    public Object getValue(Transaction service, Object item) {
       
        FieldDataType type = getFieldType(service, item);
        
        switch (type) {
        
        case TASK_STATUS:
            throw new IllegalStateException();
        
        case TASK_PRIORITY:
            String priorityString = service.getPropertyAsText(item, propertyName);
            // Stored as text and parsed back into a Priority.
            return Priority.parse(priorityString);
        
        case TASK_CONTEXT:
        case CARD_TEMPLATE:
            return service.getPropertyAsUniqueID(item, propertyName);
            
        case START_DATE:
        case END_DATE:
        case DATE_AND_TIME:
            return service.getPropertyAsDate(item, propertyName);
        
        case TASK_REPEAT:
            String taskRepeatString = service.getPropertyAsText(item, propertyName);
           return RecurrenceRule.parse(taskRepeatString);
        
	case LOGIN_AID:
	  String loginAidString = service.getPropertyAsText(item,propertyName);
	  return FillMode.parse(loginAidString);
        default:
            return service.getPropertyAsText(item, propertyName);
        }

    }
    

    /**
     * Turns the stored value into display text; unlike getValue and setValue, it also handles
     * TASK_STATUS.
     */
    public String formatValue(Transaction service, Object item, DateFormats formats) {
       
        FieldDataType type = getFieldType(service, item);
        
        switch (type) {
        
        case TASK_STATUS:
            String taskStatusString = service.getPropertyAsText(item, propertyName);
            return TaskStatus.parse(taskStatusString).toString();
        
        case TASK_PRIORITY:
            String priorityString = service.getPropertyAsText(item, propertyName);
            return Priority.parse(priorityString).toString();
        
        case TASK_CONTEXT:
            UniqueID contextID = service.getPropertyAsUniqueID(item, propertyName);
            // The property isn't set:
            if (contextID == null) {
                return CMsg.getMessage("field.noSet"); //$NON-NLS-1$
            }
            // A set ID whose context item can no longer be found is reported as deleted rather
            // than unset.
            Object contextItem = TransactionHelper.findTaskContextItem(contextID, service);
            // The task context is deleted?
            if (contextItem == null) {
                return CMsg.getMessage("field.deletedContext"); //$NON-NLS-1$
            }
            return TaskContextItemType.getInstance().getLabelFor(service, contextItem, formats);
            
        case CARD_TEMPLATE:
            // Reads the fixed "jla:tmpl" key, not propertyName.
            UniqueID templateID = service.getPropertyAsUniqueID(item, "jla:tmpl");
            return TransactionHelper.describeTemplate(templateID, service, formats);

            
        case START_DATE:
        case END_DATE:
            Calendar date = service.getPropertyAsDate(item, propertyName);
            if (date == null) {
                return CMsg.getMessage("field.dateNotSet"); //$NON-NLS-1$
            }
            // Start and end dates show the date only; DATE_AND_TIME below adds the time.
            return formats.dateFormat.format(date.getTime());
            
        case TASK_REPEAT:
            String taskRepeatString = service.getPropertyAsText(item, propertyName);
            return RecurrenceRule.parse(taskRepeatString).toString();
        
        case DATE_AND_TIME:
            Calendar base = service.getPropertyAsDate(item, propertyName);
            if (base == null) {
                return CMsg.getMessage("field.dateNotSet"); //$NON-NLS-1$
            }
            Date date2 = base.getTime();
            
            StringBuffer buffer = new StringBuffer();
    
            buffer.append(formats.dateFormat.format(date2));
            buffer.append(" "); //$NON-NLS-1$
            // The result is the date, a space, then the time, each in the given formats.
            buffer.append(formats.timeFormat.format(date2));
            
            return buffer.toString();

	case LOGIN_AID:
	  String loginAidString = service.getPropertyAsText(item,propertyName);
	  return FillMode.parse(loginAidString).toString();
        default:
            // Default types return the stored text as it is.
            return service.getPropertyAsText(item, propertyName);
        }

    }

    /**
     * Login aid fields always count as present; other fields only when they have a value.
     */
    public boolean isPresent(Transaction service, Object item) {
        if (getFieldType(service, item) == FieldDataType.LOGIN_AID) {
            return true;
        }
        return hasValue(service, item);
    }

    public abstract EditMode getEditor();

    public abstract FieldEmphasis getValidator(Transaction service, Object item);
    
    public abstract String getDisplayName(Transaction service, Object item);

    /**
     * Takes the item, so one property can report a different type per item; every accessor above
     * calls it first.
     */
    public abstract FieldDataType getFieldType(Transaction service, Object item);

    public abstract String getLabel();
    
    /**
     * Status fields always count as having a value; for every other type, the presence of the
     * stored property decides.
     */
    public boolean hasValue(Transaction service, Object item) {
        FieldDataType type = getFieldType(service, item);
        if (type == FieldDataType.TASK_STATUS) {
            return true;
        }
        return service.hasProperty(item, propertyName);
    }

}
