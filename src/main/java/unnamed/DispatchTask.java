/*
 * Runnable that passes its stored message to the dispatcher's handler when run. The kind value
 * picks a switch branch, but every branch makes the same handle call, including default for any
 * kind other than 0 and 1. So running the task has the same effect whatever kind it was built
 * with.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final MessageDispatcher dispatcher;
    public final DispatchMessage message;

    public DispatchTask(MessageDispatcher dispatcher, DispatchMessage message, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.dispatcher.handler()
                        .handle(this.message);
                return;
            }
            case 1: {
                this.dispatcher.handler()
                        .handle(this.message);
                return;
            }
            default: {
                this.dispatcher.handler()
                        .handle(this.message);
                return;
            }
        }
    }
}
