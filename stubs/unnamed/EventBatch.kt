// Compile stand-in for datatransport's AutoValue_EventInternal, the event that EventBatchBuilder's
// copy of EventInternal.Builder builds; the library's constructor is private, so this only lets the
// copy compile, and building an event throws.
package unnamed

class EventBatch(
    transportName: String?,
    code: Int?,
    encodedPayload: EventPayload?,
    eventMillis: Long?,
    uptimeMillis: Long?,
    autoMetadata: HashMap<String, String>?,
    productId: Int?,
    pseudonymousId: String?,
    experimentIdsClear: ByteArray?,
    experimentIdsEncrypted: ByteArray?,
) {
    init {
        throw UnsupportedOperationException("library stand-in")
    }
}
