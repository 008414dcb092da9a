package unnamed;

class FieldDescriptor  {

    String name;
    String label;
    FieldDataType valueType;
    FieldEmphasis editor;

    public FieldDescriptor(String name, String label, FieldDataType valueType, FieldEmphasis editor) {
        this.name = name;
        this.label = label;
        this.valueType = valueType;
        this.editor = editor;
    }
}
