/*
 * Caches images in the JFace image registry under the class name plus the path, so repeated loads
 * return the same shared image.
 */
package unnamed;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;

/**
 * Shared images loaded from the class path beside a class.
 */
public class ImageResources {

	public static Image load(Class location, String path) {
		ImageRegistry registry = JFaceResources.getImageRegistry();
		String key = location.getName() + ":" + path;
		Image image = registry.get(key);
		if (image == null) {
			// The registry builds the image from this descriptor on the next get.
			registry.put(key, ImageDescriptor.createFromFile(location, path));
			image = registry.get(key);
		}
		return image;
	}
}
