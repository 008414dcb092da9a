/*
 * Switches to the data view for ElementKind.DEFAULT through ViewBase.
 */
package unnamed;

public class ViewFoldersHandler extends ViewBase {

    public ViewFoldersHandler() {
        super(ElementKind.DEFAULT);
    }
}
