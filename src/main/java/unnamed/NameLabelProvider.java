/*
 * Label provider for the DSV import dialog. Typed properties show their label, default folder
 * types show their folder name, and any other element shows an empty string.
 */
package unnamed;

import org.eclipse.jface.viewers.LabelProvider;

class NameLabelProvider extends LabelProvider {
  final DsvImportSettingsDialog owner;

  NameLabelProvider(DsvImportSettingsDialog owner) {
    this.owner = owner;
  }

  public String getText(Object element) {
    if (element instanceof TypedProperty) return ((TypedProperty)element).getLabel();
    if (element instanceof DefaultFolderType) return ((DefaultFolderType)element).getFolderName();
    return "";
  }
}
