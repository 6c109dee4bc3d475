package unnamed

import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

/**
 * The relay's REST client: a request goes to [baseUrl] followed by its path through [httpClient],
 * and its JSON answer is read with [json].
 */
class ApiClient(val httpClient: HttpClient, val json: Json, val baseUrl: String)
