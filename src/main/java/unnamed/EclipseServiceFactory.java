package unnamed;

/**
 * Runs the platform-neutral jobs as Eclipse jobs.
 */
class EclipseServiceFactory implements ItemFactory {

    @Override
    public Task create(String name, TraceableJob operation) {
        // Each call wraps the operation in a new TrackedJob under the given name.
        return new TrackedJob(name, operation);
    }
}
