/*
 * Static helpers for the workbench UI: choosing item images and labels from the extension
 * registry, showing and positioning menus and a short-lived tooltip, reading and writing clipboard
 * text, prompting for a context name, and custom painting hooks for tables. Several helpers branch
 * on Application.IS_COCOA to suit that platform. recoverUiFromTxBlocking clears the pending flag
 * on a viewer's Reevaluable providers and sorter.
 */
package com.fensalix.bfolders.eclipse.utils;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.db.Log;
import com.fensalix.db.Transaction;
import com.fensalix.db.UniqueID;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

import unnamed.CardIcons;
import unnamed.CardItemType;
import unnamed.CardTemplateItemType;
import unnamed.Colors;
import unnamed.ContainerNode;
import unnamed.ExtensionRegistry;
import unnamed.FormContext;
import unnamed.ItemImages;
import unnamed.ItemKind;
import unnamed.Messages;
import unnamed.ItemType;
import unnamed.WorkbenchController;

public class UiUtils {
    /**
     * Finds the item type registered under operation and returns the label of the view it creates
     * for the desktop form context.
     */
    public static String getDesktopName(String operation) {
        ItemType op = ExtensionRegistry.find(operation);
        return op.createView(FormContext.DESKTOP).label;
    }

    /**
     * A container node gives its kind directly; any other rid is looked up in tx by its primary
     * type. Card and card template types return the icon named by the jla:icn property instead of
     * a kind image. A type with no registered ItemType, or a null kind, yields null.
     */
    public static Image getImage(Object rid, DateFormats df, Transaction tx) {
        ItemKind kind = null;
        if (rid instanceof ContainerNode) {
            kind = ((ContainerNode) rid).getType();
        } else {
            String type = tx.getPrimaryType(rid);
            ItemType op = ExtensionRegistry.find(type);

            if (op == CardItemType.getInstance()
                    || op == CardTemplateItemType.getInstance()) {
                String icn = tx.getPropertyAsText(rid, "jla:icn");
                return CardIcons.getIcon(icn);
            }

            if (op != null) {
                kind = op.getKind(tx, rid, df);
            }
        }

        if (kind == null) {
            return null;
        }
        return ItemImages.getImage(kind);
    }

    public static final float goldenRatio = 1.618F;

    /**
     * Timeout choices; read as seconds by TimeoutLabelProvider, they run from 30 seconds to 8
     * hours, with Integer.MAX_VALUE labelled never.
     */
    public static Integer[] timeoutValues = { 30, 60, 120, 180, 300, 600, 1200,
            3600, 28800, Integer.MAX_VALUE };

    /**
     * Shows the action's menu below its toolbar item.
     */
    public static void showActionMenu(Action action, ToolBarManager toolbar) {
        // The menu is created against the toolbar's control; if the result is null, nothing is
        // shown.
        Menu menu = action.getMenuCreator().getMenu(toolbar.getControl());
        if (menu != null) {
            UiUtils
                    .showMenu(menu, toolbar.find(action.getId()));
        }
    }

    public static void showMenu(Menu menu, IContributionItem contribution) {
        // Only an action item exposes the tool item widget used for placement; in every other case
        // the menu is made visible without being moved.
        if (contribution != null
                && contribution instanceof ActionContributionItem) {
            positionMenuBelow(menu, ((ActionContributionItem) contribution).getWidget());
        }

        menu.setVisible(true);
    }

    /**
     * Positions {@code menu} right below the {@code widget} if it is a tool item.
     */
    public static void positionMenuBelow(Menu menu, Widget widget) {
        if (widget != null && widget instanceof ToolItem) {
            ToolItem item = (ToolItem) widget;

            Rectangle rect = item.getBounds();
            // Bottom-left corner of the item in toolbar coordinates, then converted to screen
            // coordinates; for example, bounds x=10, y=2, height=24 give (10, 26).
            Point pt = new Point(rect.x, rect.y + rect.height);
            pt = item.getParent().toDisplay(pt);
            if (Application.IS_COCOA) {
                // On Cocoa the menu drops 5 pixels lower than on the other platforms.
                pt.y += 5;
            }
            menu.setLocation(pt.x, pt.y);
        }
    }

    /**
     * Puts {@code text} to clipboard; does nothing for empty text.
     */
    public static void copyToClipboard(Display display, String text) {
        // Empty text leaves the clipboard as it was; null text throws here.
        if (text.length() == 0) {
            return;
        }

        Clipboard clipboard = new Clipboard(display);
        try {
            Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
            Object[] values = new Object[] { text };
            clipboard.setContents(values, types);
        } finally {
            // The Clipboard holds native resources, so it is disposed even when setContents
            // throws.
            clipboard.dispose();
        }
    }

    public static String getClipboardText(Display display) {
        Clipboard clipboard = new Clipboard(display);
        try {
            // SWT returns null when the clipboard holds no text, and this method passes that null
            // on.
            return (String) clipboard.getContents(TextTransfer.getInstance());
        } finally {
            clipboard.dispose();
        }
    }

    public static void showTooltip(Shell parent, String text) {
        // A borderless child shell sized to one label, so the tip follows its parent's lifetime.
        final Shell tipShell = new Shell(parent, SWT.NONE);
        tipShell.setLayout(new FillLayout());

        Label label = new Label(tipShell, SWT.NONE);
        label.setText(text);
        label.setBackground(Colors.tooltipBackground());

        Point loc = tipShell.getDisplay().getCursorLocation();
        // Shifted 20 pixels right so the tip does not sit under the cursor.
        loc.x += 20;

        // pack runs before setLocation and open so the shell has its final size when it is shown.
        tipShell.pack();
        tipShell.setLocation(loc);
        tipShell.open();

        // Closes and disposes the tip 500 ms later; Display.getCurrent is null off the UI thread,
        // so this method must run on that thread.
        Display.getCurrent().timerExec(500, new ShellCloser(tipShell));
    }

    /**
     * Shows modal dialog prompting user to enter new context name and returns
     * its id, or null if user cancelled it.
     */
    public static UniqueID promptForContextName(Shell parent) {
        String title = Messages.getMessage("uiUtils.newContextDialog.title");
        String prompt =
                Messages.getMessage("uiUtils.newContextDialog.contextName");
        // Empty initial text and no validator, so any entered name, even an empty one, reaches
        // resolveId.
        InputDialog dlg = new InputDialog(parent, title, prompt, "", null);
        if (dlg.open() == Window.OK) {
            String contextName = dlg.getValue();
            return WorkbenchController.getInstance().resolveId(contextName);
        }
        return null;
    }

    public static void setupTable(Table table) {
        // Clamps negative item indexes in table paint events, then turns on Cocoa tooltips.
        addTableListeners(table);
        enableTableTooltip(table);
    }

    private static void enableTableTooltip(Table table) {
        if (Application.IS_COCOA) {
            // Activates tooltips on Cocoa
            table.setToolTipText("");
        }
    }

    /**
     * Enables tooltips on tree for Cocoa based SWT's.
     */
    public static void enableTreeTooltip(Tree tree) {
        if (Application.IS_COCOA) {
            // Activates tooltips on Cocoa
            tree.setToolTipText("");
        }
    }

    private static void addTableListeners(Table table) {
        // A single listener instance serves all three custom-draw events, and in each one a
        // negative index is raised to zero.
        Listener clampIndex = new ClampIndexListener();
        table.addListener(SWT.MeasureItem, clampIndex);
        table.addListener(SWT.EraseItem, clampIndex);
        table.addListener(SWT.PaintItem, clampIndex);
    }

    public static void clearPaintFlags(Event evt, Object obj) {
        // Removing these bits from the event detail keeps the platform's own drawing from painting
        // the focus indication and the item foreground.
        evt.detail &= ~SWT.FOCUSED;
        evt.detail &= ~SWT.FOREGROUND;
    }

    /**
     * If SWT.SELECTED or SWT.HOT is set in the event detail, paints the item
     * bounds with a custom background and border, and clears that flag so the
     * platform does not paint it again.
     */
    public static void paintHighlightBorder(Event evt, Object obj) {
        Rectangle bounds = evt.getBounds();
        if ((evt.detail & SWT.SELECTED) != 0) {
            // The GC's colours are saved and restored so later painting of the item gets them
            // unchanged.
            Color saveFG = evt.gc.getForeground();
            Color saveBG = evt.gc.getBackground();
            evt.gc.setBackground(Colors.highlightBackground());
            evt.gc.setForeground(Colors.selectedForeground());
            evt.gc.fillRectangle(bounds);
            // drawRectangle covers width + 1 by height + 1 pixels, so shrinking by one keeps the
            // outline inside the filled area; for example, 100 by 20 is outlined as 99 by 19.
            bounds.height -= 1;
            bounds.width -= 1;
            evt.gc.drawRectangle(bounds);
            evt.gc.setForeground(saveFG);
            evt.gc.setBackground(saveBG);
            evt.detail &= ~SWT.SELECTED;
        } else if ((evt.detail & SWT.HOT) != 0) {
            Color saveFG = evt.gc.getForeground();
            Color saveBG = evt.gc.getBackground();
            evt.gc.setBackground(Colors.highlightBackground());
            evt.gc.setForeground(Colors.hoverForeground());
            evt.gc.fillRectangle(bounds);
            bounds.height -= 1;
            bounds.width -= 1;
            evt.gc.drawRectangle(bounds);
            evt.gc.setForeground(saveFG);
            evt.gc.setBackground(saveBG);
            evt.detail &= ~SWT.HOT;
        }
    }

    /**
     * Clears the pending state of the viewer's label provider, content provider
     * and sorter where it is set.
     * 
     * @return true if any of them was pending
     */
    public static boolean recoverUiFromTxBlocking(StructuredViewer viewer) {
        boolean recovered = false;
        // A disposed viewer is left untouched and reported as not recovered.
        if (viewer.getControl().isDisposed()) {
            return recovered;
        }
        // The three checks run independently, so one call clears every pending flag instead of
        // stopping at the first.
        if (viewer.getLabelProvider() instanceof Reevaluable) {
            Reevaluable re = (Reevaluable) viewer.getLabelProvider();
            if (re.isPending()) {
                recovered = true;
                re.setPending(false);
            }
        }
        if (viewer.getContentProvider() instanceof Reevaluable) {
            Reevaluable re = (Reevaluable) viewer.getContentProvider();
            if (re.isPending()) {
                recovered = true;
                re.setPending(false);
            }
        }
        if (viewer.getSorter() instanceof Reevaluable) {
            Reevaluable re = (Reevaluable) viewer.getSorter();
            if (re != null && re.isPending()) {
                recovered = true;
                re.setPending(false);
            }
        }
        // Logs once per call, however many flags were cleared.
        if (recovered) {
            Log.debug("Recovering UI from tx blocking");
        }
        return recovered;
    }

    public static String escapeAmpersand(String title) {
        // SWT treats a single & as a mnemonic marker, so doubling it shows the character
        // literally; for example, "Save & Close" becomes "Save && Close".
        return title.replace("&", "&&");
    }
}
