/*
 * A serializable ping request holding optional params and a method type. The constructor takes a
 * bit mask of which properties were present. Missing params become null, and a missing type
 * becomes the Ping method.
 */
package unnamed;

@s84
public final class PingRequest implements RpcRequest {
    public static final PingRequestCompanion Companion = new PingRequestCompanion();
    public final RequestParams params;
    public final io.modelcontextprotocol.kotlin.sdk.types.Method type;

    public PingRequest(int seen, RequestParams params, io.modelcontextprotocol.kotlin.sdk.types.Method type) {
        // Bit 1 marks params as present and bit 2 marks type. For example, seen = 1 keeps params
        // and sets type to Ping.
        if ((seen & 1) == 0) {
            this.params = null;
        } else {
            this.params = params;
        }

        if ((seen & 2) == 0) {
            this.type = io.modelcontextprotocol.kotlin.sdk.types.Method.Defined.Ping;
        } else {
            this.type = type;
        }

    }


    /**
     * Compares only params, so two requests with equal params are equal whatever their types,
     * which matches hashCode.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PingRequest)) {
            return false;
        } else if (!p22.a(this.params, ((PingRequest)o).params)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null params hashes to 0; otherwise the result is params' own hash.
     */
    public int hashCode() {
        int result;
        if (this.params == null) {
            result = 0;
        } else {
            RequestParams params = this.params;
            result = params.hashCode();
        }

        return result;
    }

    public String toString() {
        return "PingRequest(params=" + this.params + ")";
    }
}
