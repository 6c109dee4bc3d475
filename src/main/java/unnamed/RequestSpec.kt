/*
 * A local name for ktor client's HttpRequestBuilder, interchangeable with that type.
 */
package unnamed

typealias RequestSpec = io.ktor.client.request.HttpRequestBuilder
