/*
 * Adapts an ActionBase to the Eclipse command framework. Executing runs the delegate on a wrapped
 * event, and enablement is both read from and refreshed through the delegate. When the delegate
 * notifies this listener, a handler-changed event makes the framework query isEnabled again.
 * Element updates are passed on only when the delegate is a LabelledAction.
 */
package unnamed;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.HandlerEvent;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.menus.UIElement;

public final class CommandHandler extends AbstractHandler implements ItemCallback, IElementUpdater {

    private ActionBase delegate;

    /**
     * Constructor.
     * 
     * @param delegate the action handler, to which we delegate
     */
    public CommandHandler( ActionBase delegate ) {
        this.delegate = delegate;
        // Registering here is what lets changes in the delegate reach onItem for this handler.
        delegate.addListener( this );
    }

    @Override
    public Object execute( ExecutionEvent event ) throws ExecutionException {
    	try {
			if(false) throw (ActionException) null;
			delegate.run( Adapters.wrapExecutionEvent( event ) );
		} catch (ActionException ex) {
			// Action failures are converted into the exception type that the command framework
			// declares for execute.
			throw Adapters.toExecutionException(ex);
		}
		return null;
    }

    @Override
    public boolean isEnabled() {
        return delegate.isActive();
    }

    @Override
    public void setEnabled( Object evaluationContext ) {
        delegate.updateState();
    }

    
    @Override
    public void onItem( ValueHolder holder ) {
        // The flags mark enablement as changed and handled state as unchanged, so the framework
        // re-reads isEnabled.
        fireHandlerChanged( new HandlerEvent( this, true, false ) );
    }

    
    @Override
    public void updateElement( UIElement element, Map parameters ) {
        if( delegate instanceof LabelledAction ) {
            ((LabelledAction) delegate).updateElement( Adapters.wrapUIElement( element ) );
        }
    }
}
