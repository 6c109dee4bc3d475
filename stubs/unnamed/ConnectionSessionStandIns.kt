// Compile stand-ins for the ktor-server CIO engine internals that ConnectionSession (a copy of the
// engine's CIOApplicationRequest) names under shrunk names: the base request (fp) and its call
// (mw), cookies (kx3), parameters (aa3), the connection point (hx3, n04) and the lazy
// initialisers (ww). They only let the copy compile; calling them throws.
package unnamed

import io.ktor.http.HttpMethod
import java.net.SocketAddress

private fun standIn(): Nothing = throw UnsupportedOperationException("ktor stand-in")

/** PipelineCall */
open class mw

/** BaseApplicationRequest: b_2 is cookies, f and g the (raw) query parameters, d the local point */
abstract class fp(val call: mw) {
    abstract fun b_2(): kx3

    abstract fun f(): aa3

    abstract fun g(): aa3

    abstract fun d(): hx3
}

/** RequestCookies */
class kx3

/** Parameters */
interface aa3

/** RequestConnectionPoint */
interface hx3

/** CIOConnectionPoint */
class n04(
    val localAddress: SocketAddress,
    val remoteAddress: SocketAddress,
    val version: String,
    val uri: String,
    val method: HttpMethod,
) : hx3

/** The request's lazy cookies and parameters */
class ww(val request: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = standIn()
}
