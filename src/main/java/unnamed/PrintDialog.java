/*
 * Swing window that previews and prints items of the current context. Construction creates the
 * print page cache, sets the look and feel and starts the data protocol in the OSGi bundle
 * context. It then builds the layout: HTML preview on the east, options on the west, Print and
 * Close buttons at the bottom. The print-mode radios start from whether the current location has a
 * selection. Each mode change is queued on the workbench controller's UI queue as a
 * SetTextRunnable.
 */
package unnamed;

import com.fensalix.bfolders.base.Contextual;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.data.DataProtocol;
import com.fensalix.bfolders.eclipse.data.Handler;
import com.fensalix.db.Log;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.osgi.framework.FrameworkUtil;

public class PrintDialog extends JFrame {

	JTextPane htmlPane;
	private JPanel optionsPanel;
	private JScrollPane previewScroll;
	private WorkbenchController printController;
	private Contextual context;
	PrintPageCache printJob;

	public PrintDialog(Contextual context) {
		this.context = context;
		// The controller whose UI queue receives print-mode changes.
		printController = WorkbenchController.getInstance4();
		printJob = new PrintPageCache(this.context, FormContext.DESKTOP);
		initialize();
	}

	public void initialize() {
		try {
			// On GTK the default look and feel stays. Elsewhere the system one is tried, and any
			// failure is only logged.
			if (!Application.IS_GTK) {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
		} catch (Exception e) {
			Log.warning("Cannot set the system L&F");
		}		

		// The data protocol starts before the layout is built, and building the layout queues the
		// first print mode.
		startDataProtocol();
		buildLayout();
	}

	private void startDataProtocol() {
		DataProtocol protocol = new DataProtocol();
		// Protocol package registration comes before starting the protocol in this bundle's
		// context.
		Handler.registerProtocolPackage();
		protocol.start(FrameworkUtil.getBundle(getClass()).getBundleContext());
	
	}

	private void buildLayout() {
		SelectionState state = context.getContext().getCurrentLocation();

		htmlPane = new JTextPane();
		previewScroll = new JScrollPane(htmlPane);
		optionsPanel = new JPanel();

		configureHtmlPane();
		configureScroll();

		populateOptionsPanel(state);
		

		JButton prButt = new JButton(Messages.getMessage("cmd.print.name"));
		JButton close = new JButton(
				Messages.getMessage("common.button.close"));
		
		JPanel southPanel = new JPanel();
		southPanel.add(prButt);
		southPanel.add(close);
		
		prButt.addActionListener(new PrintActionListener(this));
		close.addActionListener(new CloseDialogListener(this));
		
		// Preview on the east side, options on the west, buttons across the bottom.
		getContentPane().add(previewScroll, BorderLayout.EAST);
		getContentPane().add(optionsPanel, BorderLayout.WEST);
		getContentPane().add(southPanel, BorderLayout.PAGE_END);
		
		setTitle(Messages.getMessage("printDialog.title"));
		
		URL u = Activator.getInstance().getBundle().getResource("icons/b-folders-24.png");
		
		try {
			setIconImage(ImageIO.read(u));
		} catch (IOException e) {
			// An icon read failure aborts construction with an AssertionError instead of a checked
			// exception.
			throw new AssertionError(e);
		}
		
		// Closing the window releases it instead of only hiding it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);

	}

	private void configureScroll() {
		previewScroll.setViewportBorder(BorderFactory.createEmptyBorder(10, 10,
				10, 10));
		// pack() uses this 570 by 700 pixel preferred size when it sizes the window.
		previewScroll.setPreferredSize(new Dimension(570, 700));
	}

	private void configureHtmlPane() {
		htmlPane.setContentType("text/html");
		htmlPane.setEditable(false);
		// Lets HTML carrying a charset meta tag load into the pane without the kit switching
		// encodings.
		htmlPane.getDocument().putProperty("IgnoreCharsetDirective",
				Boolean.TRUE);
	}

	private void populateOptionsPanel(SelectionState state) {

		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
		optionsPanel.setName("Options");
		optionsPanel
				.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		JLabel optionsLabel = new JLabel(
				Messages.getMessage("common.field.options"));
		optionsLabel.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));

		optionsPanel.add(optionsLabel, BorderLayout.NORTH);
		
		JSeparator sep = new JSeparator(JSeparator.HORIZONTAL);
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, 10));

		optionsPanel.add(sep, BorderLayout.NORTH);

		addSelectionRadios(state);
	}

	private void addSelectionRadios(SelectionState state) {
		

		JPanel groupingPanel = new JPanel();

		TitledBorder border = BorderFactory.createTitledBorder(Messages
				.getMessage("printDialog.group.selection"));
		groupingPanel.setLayout(new BoxLayout(groupingPanel, BoxLayout.PAGE_AXIS));
		
		groupingPanel.setBorder(border);
		JRadioButton r1 = new JRadioButton(Messages
				.getMessage("printDialog.itemOption"));
		JRadioButton r2 = new JRadioButton(Messages
				.getMessage("printDialog.folderOption"));
		// The group makes the two radios mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add(r1);
		group.add(r2);

		r1.addChangeListener(new PressedStateListener(this,
				PrintOption.PRINT_ITEM_SELECTION));
		r2.addChangeListener(new PressedStateListener(this,
				PrintOption.PRINT_FOLDER_CONTENTS));

		PrintOption option;
		
		// With a selection, the default is printing the selected items; otherwise it is the
		// folder's contents. setSelected runs after the change listeners are attached, so they
		// also see this initial choice.
		if (state.getSelection() != null) {
			// there is a selection - set the radio button
			option = PrintOption.PRINT_ITEM_SELECTION;
			r1.setSelected(true);
		} 
		else {
			// no selection
			option = PrintOption.PRINT_FOLDER_CONTENTS;
			r2.setSelected(true);
		}
		
		setPrintMode(option);

		groupingPanel.add(r1, BorderLayout.NORTH);
		groupingPanel.add(r2, BorderLayout.NORTH);

		optionsPanel.add(groupingPanel);

	}

	private void setPrintMode(PrintOption mode) {
		// Deferred through the controller's UI queue instead of running here.
		printController.enqueueUi(new SetTextRunnable(this, mode));
	}

	private void showMessage() {

		JOptionPane.showMessageDialog(this, Messages
				.getMessage("printDialog.messageDialog.message"), Messages.getMessage("printDialog.messageDialog.title"),
				JOptionPane.WARNING_MESSAGE);
		

	}

	/**
	 * Gives other classes in the package static access to the private setPrintMode.
	 */
	static void selectPrintMode(PrintDialog dialog, PrintOption mode) {
		dialog.setPrintMode(mode);
	}

}
