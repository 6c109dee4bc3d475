/*
 * Operation state whose string form is IN_PROGRESS for state 0 and SUCCESS for any other value,
 * negatives included.
 */
package unnamed;

public final class TaskState extends OperationState {
    public final int state;

    public TaskState(int state) {
        this.state = state;
    }

    @Override
    public final String toString() {
        switch (this.state) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
