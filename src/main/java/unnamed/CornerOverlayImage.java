package unnamed;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 *
 * Draw one image over another, but in a corner.
 */
class CornerOverlayImage extends CompositeImageDescriptor {

	/** The image to be used as a base. */
	private final Image baseImage;
	/** Bounds of the base image. */
	private final Rectangle baseBounds;
	/** The image to be overlayed on the base. */
	private final Image overlayImage;
	/** Bounds of the overlay image. */
	private final Rectangle overlayBounds;
	/** Size of composite image. */
	private final Point size;
	
	/** Corner for the overlay: 1 top left, 2 top right, 3 bottom left, 4 bottom right. */
	private final int corner;

	CornerOverlayImage(Image baseImage, int corner, Image overlayImage, Rectangle baseBounds, Rectangle overlayBounds,
			Point size) {
		this.baseImage = baseImage;
		this.corner = corner;
		this.overlayImage = overlayImage;
		this.baseBounds = baseBounds;
		this.overlayBounds = overlayBounds;
		this.size = size;
	}

	/**
	 * The base is drawn first so the overlay lands on top. Corner offsets align the overlay's far
	 * edges with the base's: a 16x16 base and a 7x8 overlay in corner 4 put the overlay at (9, 8).
	 * An overlay larger than the base gets a negative offset. Any corner value outside 1 to 4
	 * draws the base alone, and width and height are not used.
	 */
	protected void drawCompositeImage(int width, int height) {
		drawImage(baseImage.getImageData(), 0, 0);
		
		if ( corner == 1 ) {
		    drawImage(overlayImage.getImageData(), 0, 0);
		} else if ( corner == 2 ) {
		    drawImage(overlayImage.getImageData(), baseBounds.width - overlayBounds.width, 0);
		} else if ( corner == 3 ) {
			drawImage(overlayImage.getImageData(), 0, baseBounds.height - overlayBounds.height );
		} else if ( corner == 4 ) {
			drawImage(overlayImage.getImageData(), baseBounds.width - overlayBounds.width, baseBounds.height - overlayBounds.height );
		}
	}

	protected Point getSize() {
		return size;
	}
}
