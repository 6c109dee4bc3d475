/*
 * Job node that runs while cancelling, passes child failures up to its job, and reports
 * cancellation to the owning job.
 */
package unnamed;

public final class ExceptionRecoveryHandler extends JobNode implements ChildHandle {
	public final JobSupport owner;

	public ExceptionRecoveryHandler(JobSupport owner) {
		this.owner = owner;
	}

	@Override
	public boolean getOnCancelling() {
		return true;
	}

	@Override
	public boolean childCancelled(Throwable th) {
		return getJob().cancelFromChild(th);
	}

	@Override
	public void invoke(Throwable th) {
		this.owner.parentCancelled(getJob());
	}
}
