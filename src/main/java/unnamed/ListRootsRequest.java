/*
 * A serializable request to list roots. It is built from decoded fields, with a bit mask saying
 * which of them were present: params is null when absent and kind falls back to RootsList. Only
 * params takes part in equality, hashing and text form.
 */
package unnamed;

@SerializableModel
public final class ListRootsRequest implements ProtocolMessage
{
    public static final ListRootsRequestCompanion Companion;
    public final RequestParams params;
    public final io.modelcontextprotocol.kotlin.sdk.types.Method kind;

    static {
        Companion = new ListRootsRequestCompanion();
    }

    // seenFields is a bitmask of the properties present in the serialized form
    public ListRootsRequest(final int seenFields, final RequestParams params, final io.modelcontextprotocol.kotlin.sdk.types.Method kind) {
        // Bit 0x1 marks params as present; for example, seenFields 2 keeps the given kind but sets
        // params to null.
        if ((seenFields & 0x1) == 0x0) {
            this.params = null;
        }
        else {
            this.params = params;
        }
        if ((seenFields & 0x2) == 0x0) {
            // An absent kind defaults to the roots-list method, so a request decoded from an empty
            // mask still has a kind.
            this.kind = io.modelcontextprotocol.kotlin.sdk.types.Method.Defined.RootsList;
        }
        else {
            this.kind = kind;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListRootsRequest)) {
            return false;
        }
        final ListRootsRequest listRootsRequest = (ListRootsRequest)o;
        // kind is left out, so two requests with equal params are equal whatever their kind.
        return ObjectUtils.equal(this.params, listRootsRequest.params);
    }

    @Override
    public final int hashCode() {
        final RequestParams params = this.params;
        if (params == null) {
            return 0;
        }
        return params.hashCode();
    }

    @Override
    public final String toString() {
        return "ListRootsRequest(params=" + this.params + ")";
    }
}
