/*
 * Holds a field's name, display label, data type and emphasis, all set once in the constructor.
 */
package unnamed;

class FieldDescriptor  {

    String name;
    String label;
    FieldDataType valueType;
    FieldEmphasis emphasis;

    public FieldDescriptor(String name, String label, FieldDataType valueType, FieldEmphasis emphasis) {
        this.name = name;
        this.label = label;
        this.valueType = valueType;
        this.emphasis = emphasis;
    }
}
