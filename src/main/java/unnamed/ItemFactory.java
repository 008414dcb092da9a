/*
 * Builds a Task from a name and a TraceableJob.
 */
package unnamed;

interface ItemFactory {
	Task create(String name, TraceableJob operation);
}
