/*
 * Another name for ktor's HttpStatement, a request built but not yet sent.
 */
package unnamed

typealias PreparedCall = io.ktor.client.statement.HttpStatement
