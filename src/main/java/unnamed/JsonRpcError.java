/*
 * An immutable JSON-RPC error message holding a request id, an error detail and the version
 * string. The masked constructor requires id and error and defaults jsonrpc to "2.0" when it was
 * not read; equals, hashCode and toString ignore jsonrpc.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class JsonRpcError implements JsonRpcMessage {

	public static final JsonRpcErrorCompanion Companion = new JsonRpcErrorCompanion();

	public final RequestId id;
	public final ErrorDetail error;
	public final String jsonrpc;

	public JsonRpcError(int i, RequestId requestId, ErrorDetail errorDetail, String str) {
		// bits 0 and 1 mark the required id and error fields as present
		if (3 != (i & 3)) {
			Checks.throwMissingFieldException(i, 3, JsonRpcErrorSerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.id = requestId;
		this.error = errorDetail;
		// Bit value 4 set means jsonrpc was read, so the decoded string is kept, even when it is
		// null.
		if ((i & 4) == 0) {
			this.jsonrpc = "2.0";
		} else {
			this.jsonrpc = str;
		}
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof JsonRpcError)) {
			return false;
		}
		JsonRpcError jsonRPCError = (JsonRpcError) obj;
		if (!ObjectsUtil.areEqual(this.id, jsonRPCError.id)) {
			return false;
		}
		if (!ObjectsUtil.areEqual(this.error, jsonRPCError.error)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		RequestId requestId = this.id;
		// A null id hashes as 0, so errors without an id still hash by their error alone.
		return this.error.hashCode() + (requestId == null ? 0 : requestId.hashCode()) * 31;
	}

	public final String toString() {
		return "JSONRPCError(id=" + this.id + ", error=" + this.error + ")";
	}

	public JsonRpcError(RequestId requestId, ErrorDetail errorDetail) {
		this.id = requestId;
		this.error = errorDetail;
		this.jsonrpc = "2.0";
	}
}
