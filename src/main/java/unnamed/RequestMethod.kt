/*
 * A local name for ktor's HttpMethod, usable wherever that type is expected.
 */
package unnamed

typealias RequestMethod = io.ktor.http.HttpMethod
