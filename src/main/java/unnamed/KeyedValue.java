/*
 * Pairs a key with a display label. toString shows the label, while equals and hashCode use only
 * the key, so two values with the same key and different labels are equal.
 */
package unnamed;

public class KeyedValue {

    private final Object key;
    private final String label;

    public KeyedValue(Object key, String label) {
        this.key = key;
        this.label = label;
    }

    public String toString() {
        return label;
    }

    public int hashCode() {
        return key.hashCode();
    }

    public boolean equals(Object o) {
        if(o instanceof KeyedValue) {
            return ((KeyedValue)o).key.equals(key);
        }

        return false;
    }

    public Object getKey() {
        return key;
    }
}
