/*
 * Base for commands whose displayed text follows a label property. The constructor binds a
 * LabelEventListener to the label property of getTarget's result in the shared property cache,
 * updateElement pushes the current label to the sink, and dispose unbinds before the superclass
 * cleanup.
 */
package unnamed;

import com.fensalix.bfolders.base.BaseController;
import com.fensalix.bfolders.base.StoreBinding;
import com.fensalix.bfolders.messages.CMsg;

public abstract class LabelledCommand extends ActionBase implements
        LabelledAction {

    static private final String LABEL_PROPERTY = "label"; //$NON-NLS-1$
    /**
     * Shown until something assigns a new label.
     */
    protected String label = CMsg.getMessage("cmd.defaultAction.label.default"); //$NON-NLS-1$
    protected StoreBinding binding;

    public LabelledCommand() {
        // getTarget runs inside this constructor, before subclass fields are initialised, so
        // overrides must not depend on them.
        binding = BaseController.getInstance().getPropertyCache().bind(
                getTarget(), new LabelEventListener( this ), LABEL_PROPERTY);
    }

    protected abstract EnablementPolicy getTarget();

    @Override
    public void updateElement( ElementStateSink sink ) {
        sink.setText(label);
    }

    @Override
    public void dispose() {
        BaseController.getInstance().getPropertyCache().unbind( binding );
        super.dispose();
    }

}
