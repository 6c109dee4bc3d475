/*
 * Package-local name for Ktor's client HttpResponse; both names are one type.
 */
package unnamed

typealias HttpResponseView = io.ktor.client.statement.HttpResponse
