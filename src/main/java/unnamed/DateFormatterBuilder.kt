/*
 * Local alias for java.time's DateTimeFormatterBuilder, which assembles formatters step by step.
 */
package unnamed

typealias DateFormatterBuilder = java.time.format.DateTimeFormatterBuilder
