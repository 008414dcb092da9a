/*
 * Builds an on-screen keypad of SWT buttons in three columns: digits 1 to 9, then delete, 0 and
 * enter. Each press becomes a NumPadKeyEvent for every registered NumPadListener. Each button has
 * its own small SelectionAdapter that calls pressKey with a fixed character. pressKey hands that
 * character to fireKeyEvent, which builds the event and notifies the listeners. Delete and enter
 * each sit inside a wrapper composite with a FillLayout. applyLayoutMode, called at the end of the
 * constructor, adjusts those wrappers' margins and the buttons' backgrounds for the current
 * windowing platform.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.eclipse.Application;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import unnamed.ColorScheme;
import unnamed.Colors;
import unnamed.ImageResources;
import unnamed.Messages;

public class NumPadComposite extends Composite {

  /**
   * Raw list of NumPadListener entries. The same listener can be added twice and is then notified
   * twice per press. remove drops only the first equal entry.
   */
  private List listeners = new ArrayList(1);

  public void addListener(NumPadListener listener) {
    listeners.add(listener);
  }

  public void removeListener(NumPadListener listener) {
    listeners.remove(listener);
  }

  /**
   * Entry point for the per-button listener classes, each of which passes its own fixed character
   * here.
   */
  protected void pressKey(char key) {
    fireKeyEvent(key);
  }

  /**
   * Left empty so that SWT's subclass check raises no error for this Composite subclass.
   */
  protected void checkSubclass () {
  }

  /**
   * Builds one event and passes it to the listeners in registration order. The list iterator is
   * fail-fast, so a listener must not add or remove listeners inside keyPressed. An exception
   * thrown by one listener stops delivery to the rest.
   */
  private void fireKeyEvent(char key) {
    NumPadKeyEvent event = new NumPadKeyEvent(this, key);
    for (Iterator iter = listeners.iterator(); iter.hasNext();) {
      NumPadListener listener = (NumPadListener)iter.next();
      listener.keyPressed(event);
    }
  }

  private Button    deleteButton;
  private Button    enterButton;
  private FillLayout enterLayout;
  private FillLayout deleteLayout;

  public NumPadComposite(Composite parent, int style) {
    super(parent, style);
    // Three columns with no outer margin. Cells fill row by row, so creation order fixes the grid
    // as 1 2 3 / 4 5 6 / 7 8 9 / delete 0 enter. Reordering the blocks below moves the keys.
    GridLayout layout = new GridLayout(3, false);
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    this.setLayout(layout);

    Button bOne = new Button(this, SWT.NULL);
    // Digit buttons keep their natural width, sit left-aligned and vertically centered in their
    // cell, and ask for a height of 50 pixels.
    GridData layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bOne.setLayoutData(layoutData);

    bOne.addSelectionListener(new NumPadKey1Listener(this));

    bOne.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num1.png"));

    Button bTwo = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bTwo.setLayoutData(layoutData);

    bTwo.addSelectionListener(new NumPadKey2Listener(this));
    bTwo.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num2.png"));

    Button bThree= new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bThree.setLayoutData(layoutData);

    bThree.addSelectionListener(new NumPadKey3Listener(this));
    bThree.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num3.png"));

    Button bFour = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bFour.setLayoutData(layoutData);

    bFour.addSelectionListener(new NumPadKey4Listener(this));
    bFour.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num4.png"));

    Button bFive = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bFive.setLayoutData(layoutData);

    bFive.addSelectionListener(new NumPadKey5Listener(this));
    bFive.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num5.png"));

    Button bSix = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bSix.setLayoutData(layoutData);

    bSix.addSelectionListener(new NumPadKey6Listener(this));
    bSix.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num6.png"));

    Button bSeven = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bSeven.setLayoutData(layoutData);

    bSeven.addSelectionListener(new NumPadKey7Listener(this));
    bSeven.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num7.png"));


    Button bEight = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bEight.setLayoutData(layoutData);

    bEight.addSelectionListener(new NumPadKey8Listener(this));
    bEight.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num8.png"));


    Button bNine = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bNine.setLayoutData(layoutData);

    bNine.addSelectionListener(new NumPadKey9Listener(this));
    bNine.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num9.png"));

    // The delete button lives in its own composite, whose background shows through the 1-pixel
    // FillLayout margin as a frame around the button.
    Composite deleteComposite = new Composite(this, SWT.NULL);
    deleteComposite.setBackground(ColorScheme.secondaryBackground());
    deleteLayout = new FillLayout(SWT.HORIZONTAL);
    deleteLayout.marginWidth = 1;
    deleteLayout.marginHeight = 1;
    deleteComposite.setLayout(deleteLayout);
    // Unlike the digits, the wrapper fills its cell in both directions, so the framed button
    // stretches over the whole cell.
    layoutData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
    layoutData.heightHint = 50;
    deleteComposite.setLayoutData(layoutData);
    deleteButton = new Button(deleteComposite, SWT.NULL);
    deleteButton.addSelectionListener(new NumPadDeleteListener(this));
    deleteButton.setBackground(ColorScheme.secondaryBackground());
    deleteButton.setText(Messages.getMessage("cmd.delete.name").toUpperCase());

    Button bZero = new Button(this, SWT.NULL);
    layoutData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
    layoutData.heightHint = 50;
    bZero.setLayoutData(layoutData);

    bZero.addSelectionListener(new NumPadKey0Listener(this));
    bZero.setImage(ImageResources.load(NumPadComposite.class, "/com/fensalix/bfolders/eclipse/view/num0.png"));

    // Same framing as delete, but with the general background color instead of the secondary
    // scheme color.
    Composite enterComposite = new Composite(this, SWT.NULL);
    layoutData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
    layoutData.heightHint = 50;
    enterComposite.setLayoutData(layoutData);
    enterComposite.setBackground(Colors.getBackground());
    enterLayout = new FillLayout(SWT.HORIZONTAL);
    enterLayout.marginWidth = 1;
    enterLayout.marginHeight = 1;
    enterComposite.setLayout(enterLayout);
    enterButton = new Button(enterComposite, SWT.NULL);
    enterButton.addSelectionListener(new NumPadEnterListener(this));
    enterButton.setBackground(Colors.getBackground());
    enterButton.setText(Messages.getMessage("common.button.enter").toUpperCase());

    // Must come last, because it touches both action buttons and both wrapper layouts, and those
    // exist only after the lines above.
    applyLayoutMode();

  }

  /**
   * GTK: both buttons go back to the default background and the frame grows to 2 pixels. Cocoa:
   * both buttons go back to the default background and the margins drop to 0, so no frame shows.
   * Any other platform keeps the 1-pixel colored frame set in the constructor.
   */
  private void applyLayoutMode(){
    if (Application.IS_GTK){
      deleteButton.setBackground(null);
      enterButton.setBackground(null);
      enterLayout.marginWidth = 2;
      enterLayout.marginHeight = 2;
      deleteLayout.marginWidth = 2;
      deleteLayout.marginHeight = 2;
    }else if (Application.IS_COCOA){
      deleteButton.setBackground(null);
      enterButton.setBackground(null);
      enterLayout.marginWidth = 0;
      enterLayout.marginHeight = 0;
      deleteLayout.marginWidth = 0;
      deleteLayout.marginHeight = 0;
    }
  }
}
