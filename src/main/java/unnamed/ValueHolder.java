package unnamed;

public class ValueHolder  {

	private final TaskView value;
	
	public ValueHolder( TaskView value ) {
		this.value = value;
	}
	
	public TaskView getValue() {
		return value;
	}
	
}
