package unnamed;

public class DefaultView2 extends ViewBase {

    public DefaultView2() {
        super(ElementKind.DEFAULT);
    }
}
