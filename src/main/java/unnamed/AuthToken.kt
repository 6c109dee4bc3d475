/*
 * An auth token is just a RedactedString under another name.
 */
package unnamed

typealias AuthToken = RedactedString
