/*
 * Event carrying a setting key and a value alongside its source; both are fixed at construction.
 */
package unnamed;

import java.util.EventObject;

public class SettingChangedEvent extends EventObject {
  private final String key;
  private final Object value;

  public SettingChangedEvent( Object source, String key, Object value ) {
    super( source );
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }
}
