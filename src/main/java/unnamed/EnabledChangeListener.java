/*
 * Applies changes of the "enabled" setting to the owning action's enabled state and ignores every
 * other key.
 */
package unnamed;

class EnabledChangeListener implements PropertyListener {
  final ActionBase owner;

  EnabledChangeListener( ActionBase owner ) {
    this.owner = owner;
  }

  @Override
  public void onEvent( SettingChangedEvent event ) {
    if( event.getKey() == "enabled" ) {
      owner.setEnabled( (Boolean) event.getValue() );
    }
  }
}
