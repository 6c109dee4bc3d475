/*
 * Sends requests through endpoints stored per destination, choosing a proxy from the JVM's default
 * ProxySelector. The constructor wires a w80 client to a selector built on the shared oi0
 * dispatcher and derives ioScope from the inherited job. It merges ioScope into context and
 * launches a background coroutine with the scope's job and the selector. connectThroughProxy turns
 * the destination and protocol into a key, obtains an endpoint from connections under it and hands
 * it the request. close closes every stored endpoint, then calls I0 on the scope's job.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URISyntaxException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineStart

class ProxyAwareClient : yu1 {
    @JvmField val config: ix
    /**
     * Built once from five fixed values; j55.a is also the attribute each request is checked for
     * in connectThroughProxy.
     */
    @JvmField val protocols: Set<*> =
        af.N0(
            arrayOf<zu1>(
                lx1.a,
                cc5.a,
                gc5.a,
                s44.a,
                j55.a,
            )
        )
    @JvmField val connections: nd0
    @JvmField val ioScope: mi0
    @JvmField val context: mi0
    @JvmField val httpClient: w80

    override fun a(): ix {
        return this.config
    }

    override fun d(): mi0 {
        return this.context
    }

    constructor(
        config: ix,
    ) : super() {
        this.config = config
        this.connections = nd0()
        val dispatcher = k.value as oi0
        val selector = y5(dispatcher)
        this.httpClient = w80(selector, config.c)
        // Runs only when the property is unset, the VM name check against "Dalvik" passes and the
        // heap limit exceeds 10,000,000 bytes, so an existing value is never overwritten.
        if (System.getProperty("kotlinx.io.pool.size.bytes") == null &&
            p22.a(System.getProperty("java.vm.name"), "Dalvik") &&
            Runtime.getRuntime().maxMemory() > 10000000L
        ) {
            System.setProperty(
                "kotlinx.io.pool.size.bytes",
                "2097152",
            )
        }
        val parentContext: mi0 = super.d()
        val parentJob = parentContext.K(g31.r) as z52
        this.ioScope = xu3.a0(vn4(parentJob), gj0(g31.o))
        this.context = parentContext.C(this.ioScope)
        val scopeJob = this.ioScope.K(g31.r) as z52
        // ATOMIC means the coroutine begins running even if parentContext is cancelled before it
        // is dispatched.
        yr0.f0(
            bq1.k,
            parentContext,
            CoroutineStart.ATOMIC,
            q1(scopeJob, selector, null, 10),
        )
    }

    override fun close() {
        super.close()
        for (entry in connections.entries) {
            (entry.value as p71).close()
        }
        (this.ioScope.K(g31.r) as b62).I0()
    }

    suspend fun connectThroughProxy(request: vw4): Any? {
        val callContext = (coroutineContext.K(dj2.l) as dj2).k as mi0
        while (true) {
            // Checked again on every retry, so a loop driven by m90 stops with q80 once the check
            // on context fails.
            if (!q13.P(this.context)) {
                throw q80(0)
            }
            if (request.a(j55.a) != null) {
                o83.o()
                return null
            }
            val url: d75 = f20.C(request.l as d75)
            val protocol: n45 = url.s
            var uri: URI? = null

            try {
                uri = URI(url.p)
            } catch (e: URISyntaxException) {
                // Not a valid URI: no proxy lookup.
            }

            val proxy: Proxy?
            if (uri == null) {
                proxy = null
            } else {
                val proxies = ProxySelector.getDefault().select(uri)
                if (!proxies.isEmpty()) {
                    val first = x90.c0(proxies) as Proxy
                    // A lone DIRECT entry means no proxy; with several entries the first is used
                    // whatever its type.
                    proxy = if (proxies.size == 1 && first.type() == Proxy.Type.DIRECT) null else first
                } else {
                    proxy = null
                }
            }

            val host: String
            val port: Int
            if (proxy != null) {
                val address: SocketAddress = proxy.address()
                val inetAddress = address as? InetSocketAddress
                // Uses the socket address's host name, then the resolved address's name, and falls
                // back to an empty string when the address is not an InetSocketAddress.
                host = inetAddress?.hostName ?: inetAddress?.address?.hostName ?: ""
                port = cj3.w(address)
            } else {
                host = url.k
                port = url.a()
            }

            // Example: host "example.com" and port 443 give "example.com:443:", then the
            // protocol's string form and ":null".
            val key = StringBuilder(host).append(':').append(port).append(':').append(protocol)
                .append(":null").toString()
            val factory = fx(protocol, host, port, proxy, this, key)
            val endpoint = f2.i(connections.k, key, md0(0, ld0(0, factory))) as p71
            try {
                // On m90 the loop recomputes the URL, proxy and key and looks the endpoint up
                // again; the finally block also runs before each retry.
                return endpoint.e(request, callContext)
            } catch (e: m90) {
                // Look the endpoint up again and retry.
                continue
            } finally {
                if (!q13.P(this.context)) {
                    endpoint.close()
                }
            }
        }
    }
}
