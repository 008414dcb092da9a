/*
 * Core expression that is true only while the item details context is among the active contexts.
 */
package unnamed;

import java.util.Set;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.IEvaluationContext;

class ItemDetailsContextExpression extends Expression {
    final ActionBarSetup owner;

    ItemDetailsContextExpression(ActionBarSetup activityBasedMenuEventListener) {
        owner = activityBasedMenuEventListener;
    }

    @Override
    public void collectExpressionInfo(ExpressionInfo info) {
        super.collectExpressionInfo(info);
        // Registers the activeContexts dependency so the framework re-evaluates when contexts are
        // activated or deactivated.
        info.addVariableNameAccess("activeContexts");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.core.expressions.Expression#evaluate(org.eclipse.core.expressions
     * .IEvaluationContext)
     */
    @Override
    public EvaluationResult evaluate(IEvaluationContext context) {
        // Null means no context information, and yields false; otherwise the result depends only
        // on membership of the item details id.
        Set<?> activeContexts = (Set<?>) context.getVariable("activeContexts");
        return EvaluationResult.valueOf(activeContexts != null
                && activeContexts.contains("com.fensalix.bfolders.itemDetailsContext"));
    }

}
