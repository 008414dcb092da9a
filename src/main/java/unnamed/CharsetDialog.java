/*
 * Lets the user pick a character set from a read-only combo holding every charset the JVM reports,
 * with the platform default preselected. createDialogArea builds the combo and an encoding-info
 * link under the banner. create() then fills the combo, registers the selection listener and sets
 * the initial selection; this must follow super.create(), because the viewer is only built while
 * the dialog area is created. getCharset returns the package-visible selectedCharset field, and
 * the selection listener is handed this dialog.
 */
package unnamed;

import java.nio.charset.Charset;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;

public class CharsetDialog extends BannerDialog
{
   Charset selectedCharset;
   private Combo combo;

   private ComboViewer comboViewer;

   public CharsetDialog(Shell shell)
   {
      super(shell);

      // Starting with the cancel code means closing the dialog without confirming reports cancel.
      setReturnCode(IDialogConstants.CANCEL_ID);

      setHelpAvailable(false);
   }

   @Override
   protected Control createDialogArea(Composite parent)
   {
      setMessage(Messages.getMessage("charsetDialog.dialogArea.message"));
      setTitle(Messages.getMessage("charsetDialog.dialogArea.title"));

      Composite area = (Composite) super.createDialogArea(parent);

      Composite composite = new Composite(area, SWT.NONE);

      GridLayout gl_composite = new GridLayout(1, false);
      composite.setLayout(gl_composite);
      GridData gd_composite = new GridData(GridData.FILL_BOTH);
      composite.setLayoutData(gd_composite);

      comboViewer = new ComboViewer(composite, SWT.READ_ONLY);
      combo = comboViewer.getCombo();

      GridData gd_combo = new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1);
      // The width hint of 100 horizontal dialog units gives the preferred width, while the 1-unit
      // minimum lets the layout shrink the combo almost to nothing when space is short.
      gd_combo.widthHint = convertHorizontalDLUsToPixels(100);
      gd_combo.minimumWidth = convertHorizontalDLUsToPixels(1);
      combo.setLayoutData(gd_combo);

      Link link = new Link(composite, SWT.NONE);
      link.addSelectionListener(new CharsetHelpListener(this));
      link.setText(String.format("<a>%s</a>", Messages.getMessage("charset.encodingInfo")));

      applyDialogFont(composite);

      return area;
   }

   @Override
   public void create()
   {
      super.create();

      comboViewer.setLabelProvider(new LabelProvider());
      comboViewer.setContentProvider(new ArrayContentProvider());
      comboViewer.setInput(Charset.availableCharsets().values());
      comboViewer.addSelectionChangedListener(new CharsetSelectionListener(this));
      // The listener is registered just above, before this call, so it is also told about the
      // initial default-charset selection; passing true scrolls that entry into view.
      comboViewer.setSelection(new StructuredSelection(Charset.defaultCharset()), true);
   }

   public Charset getCharset()
   {
      return selectedCharset;
   }

   protected Point getInitialSize()
   {
      int height = convertVerticalDLUsToPixels(160);
      // The width is the height times 1.618, truncated; for example, a height of 320 pixels gives
      // (int) 517.76, which is 517 pixels.
      return new Point((int) (height * 1.618f), height);
   }
}
