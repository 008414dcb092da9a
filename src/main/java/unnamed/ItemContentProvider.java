/*
 * Supplies the rows of a structured viewer from a FormDescriptor input. It gathers eligible field
 * entries, follows base and mixin descriptors recursively, and always appends one
 * DefaultFolderType row at the end.
 */
package unnamed;

import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.db.exceptions.StorageException;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ItemContentProvider implements IStructuredContentProvider {
	final DsvImportSettingsDialog owner;

	ItemContentProvider(DsvImportSettingsDialog owner) {
		this.owner = owner;
	}

	public Object[] getElements(Object element) {
		FormDescriptor descriptor = (FormDescriptor)element;
		ArrayList items = new ArrayList();
		this.collectItems(descriptor, items);
		items.add(new DefaultFolderType());
		return items.toArray();
	}

	private void collectItems(FormDescriptor descriptor, ArrayList items) {
		// The base descriptor is visited first, so inherited fields come before this descriptor's
		// own; entries reached twice are added twice.
		if (descriptor.baseId != null) {
			this.collectItems(ExtensionRegistry.find(descriptor.baseId).createView(FormContext.DESKTOP), items);
		}
		if (descriptor.fields == null) {
			return;
		}
		for (AbstractEntry entry : descriptor.fields) {
			if (entry instanceof TypedProperty) {
				if (entry instanceof CustomField) {
					items.add(entry);
				} else if (entry instanceof PropertyDescriptor) {
					PropertyDescriptor propDescriptor = (PropertyDescriptor)entry;
					try {
						// A property field is kept only if its type, asked for with null
						// arguments, is one of CsvImporter.SUPPORTED_KINDS; a StorageException
						// here is rethrown as AssertionError.
						if (ItemDescriber.contains(propDescriptor.getFieldType(null, null),
						    CsvImporter.SUPPORTED_KINDS)) {
							items.add(entry);
						}
					} catch (StorageException e) {
						throw new AssertionError();
					}
				}
			} else if (entry instanceof MixinProperty) {
				this.collectItems(ExtensionRegistry.find(((MixinProperty)entry).name).createView(FormContext.DESKTOP), items);
			}
		}
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
