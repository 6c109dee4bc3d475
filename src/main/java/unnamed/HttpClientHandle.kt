/*
 * Gives Ktor's HttpClient a package-local name; both names denote one type.
 */
package unnamed

typealias HttpClientHandle = io.ktor.client.HttpClient
