package unnamed;

public class ValueHolder2 {
    final Object value; 

    public ValueHolder2(Object value) {
        super();
        this.value = value;
    }
    
    public final Object getValue() {
        return value;
    }
}
