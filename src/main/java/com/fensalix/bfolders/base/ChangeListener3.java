package com.fensalix.bfolders.base;

import java.util.EventListener;
import java.util.EventObject;

public interface ChangeListener3 extends EventListener  {
	public void onItemChanged(PeerEvent e);

	public void onRefresh();
	
    public void onEvent(EventObject e);
    
    public void onDismiss();
}
