/*
 * Local alias for java.time's immutable DateTimeFormatter.
 */
package unnamed

typealias DateFormatter = java.time.format.DateTimeFormatter
