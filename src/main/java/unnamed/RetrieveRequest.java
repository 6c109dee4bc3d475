/*
 * A serializable request that needs both params and kind when decoded, checked through a two-bit
 * presence mask.
 */
package unnamed;

@SerializableModel
public final class RetrieveRequest implements ProtocolMessage
{
    public static final RetrieveRequestCompanion Companion;
    public final io.modelcontextprotocol.kotlin.sdk.types.Method kind;
    public final RequestParams params;

    static {
        Companion = new RetrieveRequestCompanion();
    }

    // seenFields is a bitmask of the properties present in the serialized form
    public RetrieveRequest(final int seenFields, final RequestParams params, final io.modelcontextprotocol.kotlin.sdk.types.Method kind) {
        // Both bits are required; for example, seenFields 1 lacks kind and goes to
        // throwMissingField with mask 3 and the serializer's descriptor.
        if (3 != (seenFields & 0x3)) {
            MissingFieldErrors.throwMissingField(seenFields, 3, RetrieveRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.kind = kind;
        this.params = params;
    }
}
