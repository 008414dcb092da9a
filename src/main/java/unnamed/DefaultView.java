package unnamed;

public class DefaultView extends ViewBase {

	public DefaultView() {
		super(ElementKind.CONTEXTS);
	}
}
