package unnamed;

import com.fensalix.bfolders.base.Listener2;

class RefreshCallback implements Listener2
{
   final ObservableView owner;

   RefreshCallback(ObservableView observableView)
   {
      owner = observableView;
   }

   @Override
   public void accept(Object value)
   {
      owner.registry.reloadView();
   }
}
