package unnamed;

/**
 * Outcome of a job: whether it failed to do its work.
 */
class JobStatus
{
	/**
	 * Starts false; nothing here sets it back once a job has failed.
	 */
	private boolean failed;

	void setFailed()
	{
		failed = true;
	}
}
