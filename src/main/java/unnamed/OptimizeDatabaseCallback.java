/*
 * Whatever value is accepted, hands a new OptimizeDatabaseJob to the optimize handler's
 * controller, with null as the second argument.
 */
package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class OptimizeDatabaseCallback implements AnswerListener
{
   final OptimizeDatabaseHandler owner;

   OptimizeDatabaseCallback(OptimizeDatabaseHandler optimizeDatabaseHandler)
   {
      owner = optimizeDatabaseHandler;
   }

   @Override
   public void accept(Object value)
   {
      owner.controller.handle(new OptimizeDatabaseJob(), null);
   }
}
