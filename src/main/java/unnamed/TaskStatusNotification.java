/*
 * Notification that holds optional params and a method value, which defaults to
 * NotificationsTasksStatus.
 */
package unnamed;

@s84
public final class TaskStatusNotification implements u53, ha4 {
	public static final tr4 Companion = new tr4();
	public final xr4 params;
	public final az2 b;

	/** Bit 0 of {@code mask} marks params as present, bit 1 the method. */
	public TaskStatusNotification(int mask, xr4 params, az2 b) {
		// Example: mask 1 keeps params and uses the default method, while mask 3 keeps both
		// arguments.
		if ((mask & 1) == 0) {
			this.params = null;
		} else {
			this.params = params;
		}
		if ((mask & 2) == 0) {
			this.b = zy2.NotificationsTasksStatus;
		} else {
			this.b = b;
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TaskStatusNotification)) {
			return false;
		}
		TaskStatusNotification other = (TaskStatusNotification) obj;
		// Equality and hash code use only params, so notifications that differ only in method
		// compare equal.
		return p22.a(this.params, other.params);
	}

	@Override
	public final c63 getParams() {
		return this.params;
	}

	@Override
	public final int hashCode() {
		xr4 params = this.params;
		return params == null ? 0 : params.hashCode();
	}

	@Override
	public final az2 o() {
		return this.b;
	}

	@Override
	public final String toString() {
		return "TaskStatusNotification(params=" + this.params + ")";
	}
}
