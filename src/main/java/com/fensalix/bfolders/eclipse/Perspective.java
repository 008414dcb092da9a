/*
 * Builds a fixed layout whose only part is the main view as a standalone view; the editor area is
 * hidden and the view can't be closed.
 */
package com.fensalix.bfolders.eclipse;

import com.fensalix.bfolders.eclipse.view.MainView;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The only perspective: the main view alone, without editor area.
 */
public class Perspective implements IPerspectiveFactory {

  public static final String ID = "com.fensalix.bfolders.eclipse.perspective";

  public void createInitialLayout(IPageLayout layout) {
    layout.setEditorAreaVisible(false);
    layout.setFixed(true);
    // Ratio 1.0 hands the view all the space beside the editor area.
    layout.addStandaloneView(MainView.VIEW_ID, false, IPageLayout.LEFT, 1.0f, layout.getEditorArea());
    layout.getViewLayout(MainView.VIEW_ID).setCloseable(false);
  }
}
