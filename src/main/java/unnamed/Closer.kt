/*
 * Gives java.lang.AutoCloseable the name Closer, adding no behaviour.
 */
package unnamed

typealias Closer = java.lang.AutoCloseable
