/*
 * Four named failure kinds; reordering them changes each constant's ordinal.
 */
package unnamed;

public enum ErrorCode {
    INVALID_PAYLOAD,
    UNSUPPORTED_OPERATION,
    UPSTREAM_ERROR,
    LIMIT_EXCEEDED
}
