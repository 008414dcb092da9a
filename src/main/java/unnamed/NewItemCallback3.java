package unnamed;

import com.fensalix.bfolders.base.AnswerListener;

class NewItemCallback3 implements AnswerListener
{
   final OptimizeDatabaseHandler2 owner;

   NewItemCallback3(OptimizeDatabaseHandler2 optimizeDatabaseHandler2)
   {
      owner = optimizeDatabaseHandler2;
   }

   @Override
   public void accept(Object value)
   {
      owner.controller.handle(new OptimizeDatabaseHandler(), null);
   }
}
