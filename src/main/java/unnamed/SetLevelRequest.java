/*
 * A request to set the logging level, built from decoded fields. A bit mask records which of those
 * fields were present.
 */
package unnamed;

/**
 * Represents a request to set the logging level.
 */
@SerializableType
public final class SetLevelRequest implements ProtocolRequest {
    public SetLevelRequest(final int seen, final SetLevelParams params, final io.modelcontextprotocol.kotlin.sdk.types.Method method) {
        // Bit 1 marks params as present. Without it the missing-field check reports the error, and
        // construction never completes.
        if (1 != (seen & 1)) { Checks.missingFields(seen, 1, SetLevelRequestSerializer.INSTANCE.getDescriptor()); throw null; }
        // Bit 2 marks method as present. When it is absent, method defaults to LoggingSetLevel.
        this.params = params; if ((seen & 2) == 0) this.method = io.modelcontextprotocol.kotlin.sdk.types.Method.Defined.LoggingSetLevel; else this.method = method;
    }

    public final SetLevelParams params;

    public final io.modelcontextprotocol.kotlin.sdk.types.Method method;

    public static final SetLevelRequestCompanion Companion = new SetLevelRequestCompanion();

    @Override
    public final boolean equals(final Object o) {
        // Equality and hashCode use params only, so two requests that differ only in method
        // compare equal.
        if (this == o) return true; if (!(o instanceof SetLevelRequest)) return false; final SetLevelRequest other = (SetLevelRequest) o;
        if (!ObjectUtils.areEqual(this.params, other.params)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return params.hashCode();
    }

    @Override
    public final String toString() {
        return "SetLevelRequest(params=" + params + ")";
    }
}
