/*
 * Main-window task that opens a new file viewer on the file name given at construction.
 */
package unnamed;

public class OpenViewerOperation extends MainWindowTask {
	
	private String fileName;
	
	public OpenViewerOperation(String name) {
		fileName = name;
	}
	
	@Override
	protected void doWork() {
		FileViewer v = new FileViewer();
		v.setFileName(fileName);
		v.open();
	}
	
}
