package unnamed;

public interface ChangeHandler {
   
    public void handle(TaskView source, Object target);

}
