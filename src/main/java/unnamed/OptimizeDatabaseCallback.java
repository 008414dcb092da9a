package unnamed;

import com.fensalix.bfolders.base.Listener2;

class OptimizeDatabaseCallback implements Listener2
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
