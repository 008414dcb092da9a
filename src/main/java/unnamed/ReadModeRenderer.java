/*
 * Builds read-only controls for the fields of a tabbed details panel. createEditor lets
 * fillDisplayInfo fill a CompositeHolder, then picks a builder by field type. Long text becomes a
 * tall multi-line area and mailing addresses a text with a flag button. Card templates and icons
 * are refused, and every other type becomes a single line with an optional label and view button.
 * Every text widget is a non-editable StyledText, and controls of fields outside the template also
 * gain a copy-to-clipboard tooltip plus mouse, wheel, hover and menu-detect listeners.
 */
package unnamed;

import com.fensalix.bfolders.base.LinkType;
import com.fensalix.db.Transaction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;

public class ReadModeRenderer extends TabbedDetailsPanel {

	/**
	 * Loaded once per class and shared by every instance, resolved relative to TabbedDetailsPanel.
	 */
	private static final Image viewImage = ImageResources.load(
			TabbedDetailsPanel.class,
					"/com/fensalix/bfolders/eclipse/forms/View 16 n p.png"); //$NON-NLS-1$
	private static final Image flagImage = ImageResources.load(
			TabbedDetailsPanel.class,
					"/com/fensalix/bfolders/eclipse/forms/Flag Green 16 n p.png"); //$NON-NLS-1$
	
	/**
	 * Height hint for long text areas; they still grab extra vertical space beyond it.
	 */
	private static final int TALL_HEIGHT = 60;

	public ReadModeRenderer(BindingPanel parent, boolean showViewButtons, Menu menu) {
		super(parent, showViewButtons, menu);
	}

	@Override
	protected Control createEditor(ProviderPair pair, Composite parent, Transaction service) {
        TypedProperty property = pair.provider; 
		Composite composite = parent;  

		CompositeHolder field = new CompositeHolder();
		field.composite = composite;
		Control control;
		// Must run before the switch, which reads fieldType, and before the template check below.
		fillDisplayInfo(field, property, service);

		switch (field.fieldType) {
			case LONG_TEXT:
				control = createLongTextControl(field, service);
				break;
            
            case MAILING_ADDRESS:
                control = createMapControl(field, service);
                break;
                
			case CARD_TEMPLATE:
				// Card template and icon fields must never reach this renderer; both fail with
				// AssertionError.
				throw new AssertionError();
	        case ICON:
                throw new AssertionError();
			default:
				control = createTextControl(field, service);
				break;
		}

		// If this field is not in the label, show a very short tooltip:
		if (!field.template) {
			// Appends to any tooltip the builder already set rather than replacing it.
			addCopyTooltip(control, field);
		}

		return control;

	}

    /**
     * The address row always spans two columns; an inner two-column grid with zero margins places
     * the text beside the flag button.
     */
    private Control createMapControl(CompositeHolder field, Transaction service) {
        GridData fieldLayout = new GridData();
        fieldLayout.grabExcessHorizontalSpace = true;
        fieldLayout.horizontalAlignment = SWT.FILL;
        fieldLayout.verticalAlignment = SWT.FILL;
        fieldLayout.grabExcessVerticalSpace = false;
        fieldLayout.horizontalSpan = 2;
        Composite peerComposite = new Composite(field.composite, SWT.NONE);
        peerComposite.setLayoutData(fieldLayout);
        
        GridLayout peerLayout = new GridLayout();
        peerLayout.numColumns = 2;
        peerLayout.marginWidth = 0;
        peerLayout.marginHeight = 0;
        peerComposite.setLayout(peerLayout);
        
        GridData textLayout = new GridData(SWT.FILL, SWT.FILL, true, false);
        StyledText text = new StyledText(peerComposite, SWT.NONE);
        text.setLayoutData(textLayout);
        if (!field.template) {
            // Template fields get no display-name tooltip.
            text.setToolTipText(field.displayName);
        }
        
        text.setEditable(false);
        
        // Here we add the flag button:
        Button flagButton = new Button(peerComposite, SWT.FLAT);
        flagButton.setImage(flagImage);
        flagButton.setToolTipText(Messages.getMessage("readModeRenderer.tooltip.viewOnMap")); //$NON-NLS-1$
        flagButton.setBackground(Colors.buttonBackground());
        // Clicks are handled by CopyFieldListener for this field.
        flagButton.addSelectionListener(new CopyFieldListener(this, field));

        
        // Highlighting is set up before the text is set, as in applyTextStyle.
        TextStyler.applyHighlighting(text, filterPattern, false);
        text.setText(formatValue(field, service));
        text.setFont(AppFonts.getDialogFont());
        text.setForeground(ColorScheme.defaultForeground());
        
        
        // Only the text is returned, so createEditor attaches its tooltip and listeners to the
        // text and not to the button.
        return text;
    }
    
    /**
     * Builds a single-line field: an optional label, then a row composite holding the text and,
     * for masked fields, a view button.
     */
    Control createTextControl(
            CompositeHolder field, Transaction service) {

        // Show the field's label first, if it has one:
        boolean hasLabel = (createLabelledText(field, field.composite) != null);
        
        GridData fieldLayout = new GridData();
        fieldLayout.grabExcessHorizontalSpace = true;
        fieldLayout.horizontalAlignment = SWT.FILL;
        fieldLayout.verticalAlignment = SWT.FILL;
        fieldLayout.grabExcessVerticalSpace = false;
        // hasLabel is true only when field.enabled let createLabelledText add a label; then the
        // value takes one column beside it, otherwise it spans both, e.g. a disabled field has no
        // label and spans 2.
        fieldLayout.horizontalSpan = (hasLabel ? 1 : 2);
        Composite peerComposite = new Composite(field.composite, SWT.NONE);
        peerComposite.setLayoutData(fieldLayout);
        
        GridLayout peerLayout = new GridLayout();
        peerLayout.numColumns = 2;
        peerLayout.marginWidth = 0;
        peerLayout.marginHeight = 0;
        peerComposite.setLayout(peerLayout);
        
        GridData textLayout = new GridData(SWT.FILL, SWT.FILL, true, false);
        StyledText text = createStyledText(field, peerComposite);
        // Replaces the layout data that createStyledText set.
        text.setLayoutData(textLayout);
        text.setForeground(ColorScheme.defaultForeground());

        // Apply link highlighting according to the field type.
        applyTextStyle(field, text, formatValue(field, service));
        
        // The password font replaces the data font; for priority fields the colour for the stored
        // Priority overrides the default foreground set above.
        if (field.fieldType == FieldDataType.PASSWORD) {
            text.setFont(AppFonts.getPasswordFont());
        } else if (field.fieldType == FieldDataType.TASK_PRIORITY) {
            // getValue returns a Priority for TASK_PRIORITY fields, so the cast holds for this
            // type.
            Priority priority = (Priority) field.property.getValue(service, rootKey);
            Color color = ColorScheme.colorForPriority(priority);
            text.setForeground(color);
        }
        
        // Here we add the view button:
        if (field.masked) {
            // Only masked fields get this view button, whose clicks go to ReportSelectionListener.
            Button viewButton = new Button(peerComposite, SWT.FLAT);
            viewButton.setImage(viewImage);
            viewButton.setToolTipText(Messages.getMessage("common.item.view")); //$NON-NLS-1$
            viewButton.setBackground(Colors.buttonBackground());
            viewButton.addSelectionListener(new ReportSelectionListener(this, field));

        }
        
        return text;
    }

    /**
     * Template fields get highlighting with no filter pattern. URL, phone and email fields get
     * clickable links of the matching LinkType, and task, template, date and login-aid fields get
     * no filter pattern. All other types get the filter pattern.
     */
    private void applyTextStyle(CompositeHolder field, StyledText text, String value) {
        if (field.template) {
            TextStyler.applyHighlighting(text, null, false);
        } else {
            
            switch (field.fieldType) {
            case URI_UNC:
                TextStyler.applyHighlightingWithAction(text, filterPattern, LinkType.URL);
                break;
            case PHONE:
                TextStyler.applyHighlightingWithAction(text, filterPattern, LinkType.TEL);
                break;
            case EMAIL:
                TextStyler.applyHighlightingWithAction(text, filterPattern, LinkType.EMAIL);
                TextStyler.applyHighlighting(text, null, false);
                break;
            case TASK_STATUS:
            case TASK_PRIORITY:
            case TASK_CONTEXT:
            case CARD_TEMPLATE:
            case START_DATE:
            case END_DATE:
            case TASK_REPEAT:
            case DATE_AND_TIME:
	    case LOGIN_AID:
                TextStyler.applyHighlighting(text, null, false);
                break;
            default:
                TextStyler.applyHighlighting(text, filterPattern, false);
                break;
            }
            
        }
        
        // The text is set only after the styling above.
        text.setText(value);
    }
    
    /**
     * Common setup for a value text: a tooltip unless it is a template field, a data font chosen
     * by the validator, the default colour, read-only, and a span of 1 when enabled and 2
     * otherwise.
     */
    private StyledText createStyledText(CompositeHolder field,
            Composite composite) {
        StyledText text = new StyledText(composite, SWT.NONE);
        if (!field.template) {
            text.setToolTipText(field.displayName);
        }
        
        text.setFont(AppFonts.getDataFont(field.validator));
        text.setForeground(ColorScheme.defaultForeground());
        text.setEditable(false);
        
        GridData textLayout = new GridData();
        textLayout.grabExcessHorizontalSpace = true;
        textLayout.horizontalAlignment = SWT.FILL;
        textLayout.horizontalSpan = (field.enabled ? 1 : 2);
        text.setLayoutData(textLayout);
        return text;
    }

    /**
     * Returns a label reading the display name plus a colon, highlighted with the filter pattern,
     * or null when the field is not enabled so no label column is used.
     */
    private StyledText createLabelledText(CompositeHolder field,
            Composite composite) {
        if (field.enabled) {
            StyledText text = new StyledText(composite, SWT.NONE);
            text.setText(field.displayName + ":"); //$NON-NLS-1$
            text.setFont(AppFonts.getDialogFont());
            text.setForeground(ColorScheme.defaultForeground());
            TextStyler.applyHighlighting(text, filterPattern, false);
            return text;
        }
        return null;
    }

    /**
     * Adds the copy hint on its own line, e.g. an existing tooltip "Email" becomes "Email", a
     * newline, then the hint; a null tooltip gives just the hint.
     */
    private void addCopyTooltip(Control control, CompositeHolder field) {
        String tooltip = control.getToolTipText();
        if (tooltip == null) {
            tooltip = ""; //$NON-NLS-1$
        }
        else {
            tooltip = tooltip + "\n"; //$NON-NLS-1$
        }
        control.setToolTipText(tooltip + Messages.getMessage("readModeRenderer.tooltip.copyToClipboard")); //$NON-NLS-1$
        // Listeners for clicks, wheel scrolling, hover and context-menu requests, all bound to
        // this renderer.
        control.addMouseListener(new ActivityMouseListener(this));
        control.addMouseWheelListener(new ScrollActivityListener(this));
        control.addMouseTrackListener(new HoverHighlightListener(this, field));
        control.addListener(SWT.MenuDetect, new CopyTextListener(this, control, field));
    }

    /**
     * Builds a multi-line field: an optional centred label across both columns, then a text area
     * below it that also spans both.
     */
    Control createLongTextControl(CompositeHolder field,
            Transaction service) {
        
        if (field.enabled) {
            Label label = new Label(field.composite, SWT.NONE);
            label.setText(field.displayName);
            GridData labelLayout = new GridData();
            labelLayout.horizontalAlignment = GridData.CENTER;
            labelLayout.horizontalSpan = 2;
            label.setLayoutData(labelLayout);
        }
        
        GridData textLayout = new GridData();
        textLayout.grabExcessHorizontalSpace = true;
        textLayout.horizontalAlignment = SWT.FILL;
        textLayout.verticalAlignment = SWT.FILL;
        // Unlike single-line fields, this area grabs extra vertical space, starting from
        // TALL_HEIGHT.
        textLayout.grabExcessVerticalSpace = true;
        textLayout.horizontalSpan = 2;
        textLayout.heightHint = TALL_HEIGHT;
        
        StyledText text = createTextArea(field.composite);
        text.setLayoutData(textLayout);
        
        text.setEditable(false);
        // The tooltip is always the display name here, even for template fields.
        text.setToolTipText(field.displayName);
        // The only call in this renderer that passes true as the third argument.
        TextStyler.applyHighlighting(text, filterPattern, true);
        
        text.setText(formatValue(field, service));
        return text; 
    }


}
