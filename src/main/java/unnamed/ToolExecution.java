/*
 * Serializable holder of an optional zr4, compared by reference and hashed to 0 when empty.
 */
package unnamed;

@s84
public final class ToolExecution {

    public final zr4 taskSupport;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToolExecution)) return false;

        // Because this uses ==, two instances are equal only when they hold the same zr4 object or
        // both hold null.
        return this.taskSupport == ((ToolExecution) other).taskSupport;
    }

    public final int hashCode() {
        return this.taskSupport == null ? 0 : this.taskSupport.hashCode();
    }

    public final String toString() {
        return "ToolExecution(taskSupport=" + this.taskSupport + ")";
    }

    public ToolExecution(int seenMask, zr4 taskSupport) {
        super();
        // Bit 0 of the mask tells whether taskSupport was present.
        if ((seenMask & 1) == 0) {
            // When bit 0 is clear, for example mask 0, taskSupport is left null instead of causing
            // a throw.
            this.taskSupport = null;
            return;
        }
        this.taskSupport = taskSupport;
    }

    public static final wv4 Companion = new wv4();

    /**
     * Holds a single entry, built by a12.n0 in PUBLICATION mode from a bi4 with tag 16.
     */
    public static final jj2[] childSerializers = new jj2[] {a12.n0(zk2.PUBLICATION, new bi4(16))};
}
