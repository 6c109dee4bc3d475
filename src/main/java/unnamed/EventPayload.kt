/*
 * Names the datatransport runtime's EncodedPayload as EventPayload in this package.
 */
package unnamed

typealias EventPayload = com.google.android.datatransport.runtime.EncodedPayload
