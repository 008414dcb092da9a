/*
 * Callback interface that is notified with each setting-change event.
 */
package unnamed;

public interface PropertyListener {

    public void onEvent( SettingChangedEvent event );

}
