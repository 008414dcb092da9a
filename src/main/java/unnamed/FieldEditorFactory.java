/*
 * Builds one SWT editor per typed property inside a details section and wraps it in a binding
 * object. createEditor reads the property's display info into a CompositeHolder and picks a
 * builder by field type. Read-only custom fields get a text pair instead. It then adds the binding
 * to the provider's source and returns its control. Every builder places its widgets in the
 * section's grid and passes them through attachListeners, so the factory's shared focus, key,
 * mouse and wheel activity listeners see user input. The context and card-template combos fill
 * themselves from the transaction, each with a null ID as the first choice.
 */
package unnamed;

import com.fensalix.bfolders.eclipse.utils.DateTimeComposite;
import com.fensalix.bfolders.eclipse.utils.OptionalDateWidget;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;

public class FieldEditorFactory extends TabbedDetailsPanel {
	/**
	 * Fixed width in pixels for the left text box of the read-only pair editor; the right box
	 * takes the remaining space.
	 */
	private static final int TEXT_WIDTH_HINT = 120;
	/**
	 * Loaded once when the class loads and shared by every instance; it is the image on the pair
	 * editor's button.
	 */
	private static final Image optionsImage = ImageDescriptor
			.createFromFile(TabbedDetailsPanel.class, "/com/fensalix/bfolders/eclipse/forms/options_aw_16.png").createImage();
	/**
	 * Shared image on the password editor's generate button.
	 */
	private static final Image generateImage = ImageDescriptor
			.createFromFile(TabbedDetailsPanel.class, "/com/fensalix/bfolders/eclipse/forms/Wizard 16 n p.png").createImage();
	/**
	 * Static label provider shared by all context combos; fillContextCombo turns context IDs into
	 * entries with it, and each context combo's binder receives it.
	 */
	static TaskContextLabelProvider contextLabelProvider = new TaskContextLabelProvider();
	/**
	 * Turns card template IDs into combo entries and is also handed to that combo's binder.
	 */
	private static ObjectWrapperConverter idLabelProvider = new ObjectWrapperConverter();



	/**
	 * Read-only custom fields take priority over the field type and always get the pair editor.
	 * Otherwise the field type selects the builder, and several types share the plain text field.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected Control createEditor(ProviderPair pp,	Composite sectionComposite, Transaction tx) {
		TypedProperty p = pp.provider;
		CompositeHolder compositeHolder = new CompositeHolder();
		compositeHolder.composite = sectionComposite;
		// The builders below read the holder's fieldType, displayName, property, formats and
		// enabled fields after this call.
		fillDisplayInfo(compositeHolder, p, tx);
		ControlBasedView binder = null;
		if (readOnly && p instanceof CustomField) {
			binder = createTextPairField(compositeHolder);
		} else {
			switch (compositeHolder.fieldType) {
			case LONG_TEXT:
				binder = createLongTextField(compositeHolder);
				break;
			case TEXT:
				binder = createTextField(compositeHolder);
				break;
			case TITLE:
			case PERSON_NAME:
				binder = createTextField(compositeHolder);
				break;
			case URI_UNC:
				binder = createTextField(compositeHolder);
				break;
			case PASSWORD:
				binder = createGeneratedTextField(compositeHolder);
				break;
			case MAILING_ADDRESS:
				binder = createMultilineTextField(compositeHolder);
				break;
			case PHONE:
				binder = createTextField(compositeHolder);
				break;
			case EMAIL:
				binder = createTextField(compositeHolder);
				break;
			case SECRET_NUMBER:
				binder = createTextField(compositeHolder);
				break;
			case TASK_STATUS:
				binder = createComboField(compositeHolder, TaskStatus.getOptions());
				break;
			case TASK_PRIORITY:
				binder = createComboField(compositeHolder,Priority.getOptions());
				break;
			case TASK_CONTEXT:
				binder = createContextComboField(compositeHolder, tx);
				break;
			case CARD_TEMPLATE:
				// The ID list is changed in place, so it must be mutable. Index 0 becomes a null
				// ID, giving the combo an empty choice ahead of the templates: for two templates
				// the combo shows three entries.
				List<UniqueID> entries = TransactionHelper.listCardTemplateIds(tx);
				entries.add(0,UniqueID.createNull());
				List<Object> entryLabels = new ArrayList<Object>(entries.size());
				for(UniqueID id : entries) {
					entryLabels.add(idLabelProvider.createLabel(id, tx));
				}
				// No viewer label provider is passed, so the combo shows each created label by its
				// toString; idLabelProvider goes to the binder instead.
				binder = createLabeledComboField(compositeHolder, entryLabels.toArray(), null, idLabelProvider);			
				break;
			case START_DATE:
				// true selects the creation-date variant of the optional date widget; END_DATE
				// passes false.
				binder = createCheckBoxField(compositeHolder,true);
				break;
			case END_DATE:
				binder = createCheckBoxField(compositeHolder,false);
				break;
			case TASK_REPEAT:
				binder = createComboField(compositeHolder, RecurrenceRule.getOptions());
				break;
			case DATE_AND_TIME:
				binder = createSpinnerField(compositeHolder);				
				break;
			case LOGIN_AID:
				binder = createComboField(compositeHolder, FillMode.getOptions());
				break;
			case ICON:
				binder = createButtonField(compositeHolder);
				break;
			default:
				break;
			}
		}

		// Registers the binding with the provider's source before its control goes back to the
		// caller.
		pp.source.addChild(binder);
		return binder.getControl();
	}
	
	/**
	 * A caption label, then a bordered text box that fills the rest of its grid row.
	 */
	private FieldBinding createTextField(CompositeHolder holder) {
		addLabel(holder, holder.composite);
		Text t = new Text(holder.composite, SWT.FLAT | SWT.BORDER);
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		t.setLayoutData(gdata);
		t.setForeground(ColorScheme.defaultForeground());
		attachListeners(t);
		return new FieldBinding(holder.property, t, null, null, holder.formats);
	}


	/**
	 * isCreationDate is passed straight to OptionalDateWidget; the layout matches the plain text
	 * field.
	 */
	private FieldBinding createCheckBoxField(CompositeHolder holder, boolean isCreationDate) {
		addLabel(holder, holder.composite);
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		OptionalDateWidget v = new OptionalDateWidget(holder.composite,SWT.NONE, isCreationDate);
		v.setLayoutData(gdata);
		attachListeners(v);
		return new FieldBinding(holder.property, v, null, null, holder.formats);
	}

	private ViewerSelectionBinder createComboField(CompositeHolder holder, Object[] options) {
		// Passes no label provider for the combo and none for the binder, so options show by their
		// toString.
		return createLabeledComboField(holder, options, null,null);
	}

	/**
	 * The contextLabelProvider parameter hides the static field of the same name, so only the
	 * argument reaches the binder. The combo is read-only, so users can only pick from the given
	 * options.
	 */
	private ViewerSelectionBinder createLabeledComboField(CompositeHolder holder, Object[] options, IBaseLabelProvider labelProvider, ContextLabelProvider contextLabelProvider) {
		addLabel(holder, holder.composite);
		final ComboViewer cv = new ComboViewer(holder.composite, SWT.READ_ONLY);
		cv.setContentProvider(new ArrayContentProvider());
		// Without a label provider, the viewer's default shows each option's toString.
		if(labelProvider != null) {
			cv.setLabelProvider(labelProvider);
		}
		cv.setInput(options);
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		cv.getCombo().setLayoutData(gdata);
		attachListeners(cv.getControl());
		return new ViewerSelectionBinder(holder.property, cv, contextLabelProvider);
	}

	private FieldBinding createSpinnerField(CompositeHolder holder) {
		addLabel(holder, holder.composite);
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		DateTimeComposite v = new DateTimeComposite(holder.composite,SWT.NONE);
		v.setLayoutData(gdata);
		attachListeners((Control)v);
		return new FieldBinding(holder.property, v, null, null, holder.formats);
	}


	/**
	 * A label is created even when displayName is null, so the caption cell is always taken and
	 * label and editor cells stay paired in the grid.
	 */
	private void addLabel(CompositeHolder comp, Composite composite) {
		Label l = new Label(composite, SWT.NONE);
		if(comp.displayName != null) {
			l.setText(comp.displayName+":");
		}
	}

	/**
	 * The button is passed to the binding both as its control and as its fourth argument, and it
	 * keeps its natural width at the start of the row.
	 */
	private FieldBinding createButtonField(CompositeHolder comp) {
		addLabel(comp, comp.composite);
		Button b = new Button(comp.composite, SWT.FLAT);
		GridData g6 = new GridData();
		g6.grabExcessHorizontalSpace = true;
		g6.horizontalAlignment = GridData.BEGINNING;
		b.setLayoutData(g6);
		attachListeners(b);
		return new FieldBinding(comp.property, b, null, b, comp.formats);
	}


	/**
	 * Builds no caption label. Instead, a nested four-column row (options button, fixed-width
	 * text, colon, growing text) spans two cells of the section grid. The binding gets the right
	 * text as its main control, with the left text and the button as extra parts.
	 */
	private FieldBinding createTextPairField(CompositeHolder holder) {
		GridData g = new GridData();
		g.horizontalSpan = 2;
		g.horizontalAlignment= GridData.FILL;
		Composite pairComposite = new Composite(holder.composite, SWT.NONE);
		pairComposite.setLayoutData(g);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 10;
		pairComposite.setLayout(layout);
		Button b = new Button(pairComposite,  SWT.FLAT);
		b.setImage(optionsImage);
		
		Text t = new Text(pairComposite, SWT.FLAT | SWT.BORDER);
		GridData g5 = new GridData();
		g5.widthHint = TEXT_WIDTH_HINT;
		t.setLayoutData(g5);
		t.setForeground(ColorScheme.defaultForeground());
		
		Label l = new Label(pairComposite, SWT.NONE);
		l.setText(":");
		
		Text t2 = new Text(pairComposite, SWT.FLAT | SWT.BORDER);
		GridData g6 = new GridData();
		g6.grabExcessHorizontalSpace = true;
		g6.horizontalAlignment = GridData.FILL;
		t2.setLayoutData(g6);
		t2.setForeground(ColorScheme.defaultForeground());
		// Listeners go on all three input widgets, but not on the nested composite or the colon
		// label.
		attachListeners(t);
		attachListeners(t2);
		attachListeners(b);
		return new FieldBinding(holder.property, t2, t, b, holder.formats);
	}


	/**
	 * The text box and the generate button share a nested two-column row, and the text uses the
	 * password font. The binding sees only the text box, while the button's listener receives the
	 * holder and that same text box.
	 */
	private FieldBinding createGeneratedTextField(CompositeHolder holder) {
		addLabel(holder, holder.composite);
		GridData g = new GridData();
		g.grabExcessHorizontalSpace = true;
		g.horizontalAlignment= GridData.FILL;
		g.verticalAlignment = GridData.FILL;
		g.grabExcessVerticalSpace = false;
		g.horizontalSpan = 1;
		
		Composite pairComposite = new Composite(holder.composite, SWT.NONE);
		pairComposite.setLayoutData(g);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		pairComposite.setLayout(layout);
		Text t = new Text(pairComposite, SWT.FLAT | SWT.BORDER);
		GridData g5 = new GridData();
		g5.grabExcessHorizontalSpace = true;
		g5.horizontalAlignment = GridData.FILL;
		t.setLayoutData(g5);
		t.setForeground(ColorScheme.defaultForeground());
		t.setFont(AppFonts.getRegistryPasswordFont());
		Button b = new Button(pairComposite,  SWT.FLAT);
		b.setImage(generateImage);
		b.setToolTipText(Messages.getMessage("common.item.generate"));
		b.addSelectionListener(new GeneratePasswordListener(this, holder, t));
		attachListeners(t);
		attachListeners(b);
		return new FieldBinding(holder.property, t, null, null, holder.formats);
	}


	/**
	 * A read-only combo and a 40 px '+' button share a nested row. The button's listener gets this
	 * factory, the holder and the viewer, so it can act on the same combo. The binder gets the
	 * static contextLabelProvider.
	 */
	private ControlBasedView createContextComboField(CompositeHolder holder, Transaction tx) {
		addLabel(holder, holder.composite);
		Composite pairComposite = new Composite(holder.composite, SWT.NONE);
		pairComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 5;
		pairComposite.setLayout(layout);
		final ComboViewer cv = new ComboViewer(pairComposite, SWT.READ_ONLY);
		cv.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		cv.setContentProvider(new ArrayContentProvider());
		fillContextCombo(cv, tx);
		Button b = new Button(pairComposite,  SWT.NONE);
		GridData g2 = new GridData();
		g2.widthHint = 40;
		b.setLayoutData(g2);
		b.setToolTipText(Messages.getMessage("editModeRenderer.tooltip.createNewContext"));
		b.setText("+");
		b.addSelectionListener(new NewContextListener(this, holder, cv));
		attachListeners(cv.getControl());
		return new ViewerSelectionBinder(holder.property, cv, contextLabelProvider);
	}

	@SuppressWarnings("unchecked")
	private void fillContextCombo(final ComboViewer cv, Transaction tx) {
		// The returned list is changed in place. Index 0 gets a null ID so an empty choice comes
		// first, followed by one label per context ID in list order.
		List<UniqueID> contexts = TransactionHelper.listTaskContextIds(tx);
		contexts.add(0, UniqueID.createNull());
		List<Object> entries = new ArrayList<Object>();
		for(UniqueID id : contexts) {
			entries.add(contextLabelProvider.createLabel(id, tx));
		}
		cv.setInput(entries);
	}
	
	/**
	 * A multi-line text box with a 50 px height hint. Unlike the long-text field, it keeps the
	 * caption column and does not grow vertically.
	 */
	private FieldBinding createMultilineTextField(CompositeHolder holder) {
		addLabel(holder, holder.composite);
		Text t = new Text(holder.composite, SWT.FLAT | SWT.BORDER | SWT.MULTI);
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		gdata.heightHint = 50;
		t.setLayoutData(gdata);
		t.setForeground(ColorScheme.defaultForeground());
		attachListeners(t);
		return new FieldBinding(holder.property, t, null, null ,  holder.formats);
	}

	/**
	 * Created once per factory and shared by every control it builds, so all editors report to the
	 * same listener objects, each of which holds this factory.
	 */
	FocusListener focusListener = new FocusActivityListener(this);
	KeyListener keyListener = new KeyActivityListener(this);
	MouseListener mouseListener = new MouseActivityListener(this);
	MouseWheelListener mouseWheelListener = new MouseWheelActivityListener(this);

	
	/**
	 * Controls that are Composites get the focus, mouse and wheel listeners but no key listener.
	 */
	private void attachListeners(Control c) {
		if(!(c instanceof Composite))
			c.addKeyListener(keyListener);
		c.addFocusListener(focusListener);
		c.addMouseListener(mouseListener);
		c.addMouseWheelListener(mouseWheelListener);
	}

	/**
	 * A centered caption spanning both columns appears only when holder.enabled is set. The styled
	 * text area below it spans both columns and grows in both directions from a 120 px height
	 * hint. It also highlights matches of the inherited filterPattern.
	 */
	protected FieldBinding createLongTextField(CompositeHolder holder) {
		if(holder.enabled) {
			Label l = new Label(holder.composite, SWT.NONE);
			l.setText(holder.displayName);
			GridData gdata3 = new GridData();
			gdata3.horizontalAlignment = GridData.CENTER;
			gdata3.horizontalSpan = 2;
			l.setLayoutData(gdata3);
		}
		GridData gdata = new GridData();
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalAlignment = GridData.FILL;
		gdata.verticalAlignment = GridData.FILL;
		gdata.grabExcessVerticalSpace = true;
		gdata.horizontalSpan = 2;
		gdata.heightHint = 120;
		StyledText notes = createTextArea(holder.composite);
		notes.setLayoutData(gdata);
		TextStyler.applyHighlighting(notes, filterPattern, true);
		attachListeners(notes);
		return new FieldBinding(holder.property, notes, null, null, holder.formats);
	}

	/**
	 * layout and contextMenu go straight to the TabbedDetailsPanel constructor.
	 */
	public FieldEditorFactory(BindingPanel panel, boolean layout, Menu contextMenu) {
		super(panel, layout, contextMenu);
	}

	/**
	 * Gives other classes in the package static access to the private fillContextCombo, which
	 * rebuilds a combo's entries from the given transaction.
	 */
	static void dispatchFillContextCombo(FieldEditorFactory factory, ComboViewer cv, Transaction tx) {
		factory.fillContextCombo(cv, tx);
	}
}
