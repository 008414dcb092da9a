package unnamed;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Images from the plug-ins' folders.
 */
public class ImageUtil {

	/** A shared image; the caller must not dispose it */
	public static Image getImage(String pluginId, String path) {
		ImageRegistry registry = JFaceResources.getImageRegistry();
		// The key joins plug-in id and path.
		String key = pluginId + "/" + path;
		Image image = registry.get(key);
		if (image == null) {
			registry.put(key, descriptor(pluginId, path));
			image = registry.get(key);
		}
		return image;
	}

	/** A new image that the caller owns */
	public static Image loadImage(String pluginId, String path) {
		// Not put in the registry, so each call makes a new image the caller must dispose.
		return descriptor(pluginId, path).createImage();
	}

	private static ImageDescriptor descriptor(String pluginId, String path) {
		ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, path);
		// A missing file gives the missing-image descriptor instead of null, so callers always get
		// a descriptor.
		return descriptor == null ? ImageDescriptor.getMissingImageDescriptor() : descriptor;
	}
}
