/*
 * Holds an elicitation request as a serializable model whose constructor takes a bitmask of the
 * fields that were present. Params are required, and the method falls back to ElicitationCreate
 * when its bit is unset. Equality, hashing and toString look only at params, so two requests that
 * differ only in method compare equal.
 */
package unnamed;

@SerialModel
public final class ElicitRequest implements Request {
    public static final ElicitRequestCompanion Companion = new ElicitRequestCompanion();
    public final ElicitParams params;
    public final io.modelcontextprotocol.kotlin.sdk.types.Method method;

    /**
     * Example: i = 1 keeps params and sets method to ElicitationCreate, i = 3 keeps both given
     * values, and i = 0 or 2 goes to throwMissingFields.
     */
    public ElicitRequest(int i, ElicitParams params, io.modelcontextprotocol.kotlin.sdk.types.Method method) {
        // Bit 0 marks params as present; it is required.
        if (1 != (i & 1)) {
            FieldErrors.throwMissingFields(i, 1, ElicitRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.params = params;
        if ((i & 2) == 0) {
            this.method = io.modelcontextprotocol.kotlin.sdk.types.Method.Defined.ElicitationCreate;
            return;
        }
        this.method = method;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElicitRequest)) {
            return false;
        }
        ElicitRequest other = (ElicitRequest) obj;
        if (!ObjectUtils.areEqual(params, other.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return params.hashCode();
    }

    @Override
    public final String toString() {
        return "ElicitRequest(params=" + params + ")";
    }
}
