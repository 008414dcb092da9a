/*
 * Owner-draws each sync peer as a table row: an icon on the left, the name in the banner font, the
 * details right-aligned on the same line, a status line below, and a state icon at the far right.
 * measure computes the layout into instance fields. paint calls measure for its own element and
 * then draws from those fields, so the fields are shared scratch state that is valid only for the
 * element measured last. All icons are created once with the provider and released in dispose.
 */
package unnamed;

import com.fensalix.bfolders.base.SyncController;
import com.fensalix.bfolders.eclipse.Activator;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.discovery.PeerInfo;
import com.fensalix.db.discovery.SyncState;

import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;

public class PeerLabelProvider extends OwnerDrawLabelProvider {

    private static int PADDING = 4;
    private static int GAP = 1;
    private static int ICON_SIZE = 32;
    private static int SMALL_ICON_SIZE = 24;
    private static int TINY_ICON_SIZE = 16;

    /**
     * 4 + 32 + 4 = 40, the x offset of the text from the cell's left edge, the same as textX in
     * paint.
     */
    public static int TEXT_OFFSET = PADDING + ICON_SIZE + PADDING;

    /**
     * Created together with the provider; any icon added here also needs a dispose call in
     * dispose().
     */
    Image pdaIcon = Activator.getImageDescriptor("/icons/stock/pda_aw_32.png").createImage();
    Image computerIcon = Activator.getImageDescriptor("/icons/stock/Computer_il_32.png").createImage();
    Image pinIcon = Activator.getImageDescriptor("/icons/stock/DrawingPin1_Grey_il_32.png").createImage();
    Image cancelIcon = Activator.getImageDescriptor("/icons/stock/Cancel__Red_il_32.png").createImage();
    Image driveIcon = Activator.getImageDescriptor("/icons/stock/flash-drive2_aw_32.png").createImage();
    Image okIcon = Activator.getImageDescriptor("/icons/stock/Checked__Green_il_24.png").createImage();
    Image warningIcon = Activator.getImageDescriptor("/icons/stock/Warning__Red_il_24.png").createImage();
    Image optionsIcon = Activator.getImageDescriptor("/icons/stock/options_aw_16.png").createImage();

    /**
     * Written by measure and read by paint and chooseIcon; each call to measure overwrites them.
     */
    private String statusText;
    private int width;
    private Point nameExtent;
    private Point detailsExtent;
    private int lineHeight;
    private Point detailsSize;
    private PeerInfo peer;
    private Table table;
    private boolean completed;
    private boolean syncing;

    @Override
    public void dispose() {
        pdaIcon.dispose();
        computerIcon.dispose();
        pinIcon.dispose();
        cancelIcon.dispose();
        driveIcon.dispose();
        okIcon.dispose();
        warningIcon.dispose();
        optionsIcon.dispose();
        super.dispose();
    }

    public PeerLabelProvider(Table table) {
        super();
        this.table = table;
    }

    @Override
    protected void measure(Event event, Object element) {
        peer = (PeerInfo) element;

        // A peer counts as compatible if it was not discovered or if its interop version is 4;
        // chooseIcon uses the same version test.
        boolean compatible = !peer.isDiscovered || 4 == peer.interopVersion;

        // Syncing covers the STARTED and SYNCHRONIZING states; paint draws the options icon for
        // it.
        syncing = peer.syncClientState != null
                && (peer.syncClientState == SyncState.STARTED || peer.syncClientState == SyncState.SYNCHRONIZING);
        // With no client state, the status is either the prompt to sync or the unsupported-version
        // notice.
        if (peer.syncClientState == null) {
            statusText = compatible ? Messages.getMessage("peerLabelProvider.clickToSync") : Messages
                    .getMessage("peerLabelProvider.noVersionSupport");

        } else {
            // Otherwise the status is the state text, then the peer's message, then the
            // controller's overall status message, each non-empty one joined by three spaces, e.g.
            // "A   B".
            String message = WorkbenchController.getInstance4().getSyncController().getSyncStatus().getStatusMessage();
            statusText = SyncController.getStateMessage(peer.syncClientState);
            if (peer.syncClientMessage != null && peer.syncClientMessage.length() > 0) {
                statusText += "   " + peer.syncClientMessage;
            }

            if (message != null && message.length() > 0) {
                statusText += "   " + message;
            }
        }

        // Completed covers both COMPLETED and FAILED; paint then picks the ok or the warning icon.
        completed = peer.syncClientState != null
                && (peer.syncClientState == SyncState.COMPLETED || peer.syncClientState == SyncState.FAILED);

        // The font is set before each textExtent because extents depend on it; paint draws with
        // the same fonts.
        event.gc.setFont(AppFonts.getBannerFont());
        nameExtent = event.gc.textExtent(peer.name);

        event.gc.setFont(AppFonts.getDefaultDialogFont());
        detailsExtent = event.gc.textExtent(peer.getDetails());

        // The name and the details share the first line, which takes the taller of the two
        // heights.
        lineHeight = Math.max(nameExtent.y, detailsExtent.y);
        detailsSize = new Point(detailsExtent.x, detailsExtent.y);

        // The row reaches from the cell's x to the right edge of the table's client area, 5 pixels
        // narrower on GTK.
        width = table.getClientArea().width - event.x;
        if (Application.IS_GTK)
            width -= 5;

        event.width = width;
        // For example, lineHeight 20 and details height 15 give 4 + 20 + 1 + 15 + 4 = 44.
        event.height = PADDING + lineHeight + GAP + detailsSize.y + PADDING;
    }

    @Override
    protected void paint(Event event, Object element) {
        // the fields hold the last peer measured: measure this one, in the row's height
        int height = event.height;
        measure(event, element);
        // Without this, the vertical centring below would use the computed height instead of the
        // row's real height.
        event.height = height;

        int iconX = event.x + PADDING;
        // Centred vertically: a row 44 high puts the icon (44 - 32) / 2 = 6 pixels down.
        int iconY = event.y + (event.height - ICON_SIZE) / 2;

        Image icon = chooseIcon();
        event.gc.drawImage(icon, iconX, iconY);

        int textX = iconX + ICON_SIZE + PADDING;
        int textY = event.y + PADDING;
        int textY2 = textY + GAP + lineHeight;
        // Bottom-aligns the name within the first line: name height 20 in lineHeight 20 gives
        // offset 0.
        int nameY = textY + (lineHeight - nameExtent.y);

        event.gc.setFont(AppFonts.getBannerFont());
        event.gc.drawText(peer.name, textX, nameY, true);

        int detailsY = textY + (lineHeight - detailsExtent.y);
        // Right-aligned, with a reserved ICON_SIZE column and paddings: width 300 and details 80
        // give event.x + 300 - 4 - 32 - 4 - 80 = event.x + 180.
        int detailsX = event.x + width - PADDING - ICON_SIZE - PADDING - detailsExtent.x;

        event.gc.setFont(AppFonts.getDefaultDialogFont());
        event.gc.drawText(peer.getDetails(), detailsX, detailsY, true);

        // detailsSize was copied from detailsExtent in measure, so this equals textY2.
        int descY = textY2 + (detailsSize.y - detailsExtent.y);

        event.gc.drawText(statusText, textX, descY, true);

        // Syncing and completed rule each other out because they cover different states, so at
        // most one right-hand icon is drawn.
        if (syncing) {
            // For a row 44 high, (44 - 16) / 2 = 14 pixels down.
            int checkY = event.y + (event.height - TINY_ICON_SIZE) / 2;
            int checkX = event.x + width - PADDING - TINY_ICON_SIZE;

            event.gc.drawImage(optionsIcon, checkX, checkY);
        } else if (completed) {
            int checkY = event.y + (event.height - SMALL_ICON_SIZE) / 2;
            int checkX = event.x + width - PADDING - SMALL_ICON_SIZE;
            Image check = peer.syncClientState == SyncState.COMPLETED ? okIcon : warningIcon;
            event.gc.drawImage(check, checkX, checkY);
        }
    }

    @Override
    protected void erase(Event event, Object element) {
        UiUtils.clearPaintFlags(event, element);
    }

    /**
     * Not discovered gives the pin; discovered on the file system gives the drive; interop version
     * 4 gives the computer for sku "Desktop" and the pda otherwise; any other version gives
     * cancel. It reads the peer set by measure.
     */
    private Image chooseIcon() {
        if (peer.isDiscovered) {
            if (peer.isOnFileSystem) {
                return driveIcon;
            } else if (peer.interopVersion == 4) {
                if ("Desktop".equals(peer.sku)) {
                    return computerIcon;
                } else {
                    return pdaIcon;
                }
            } else {
                return cancelIcon;
            }
        } else {
            return pinIcon;
        }
    }

    @Override
    public void update(ViewerCell cell) {
        // The cell text is only blanks; all visible content comes from paint.
        cell.setText("        ");

    }

}
