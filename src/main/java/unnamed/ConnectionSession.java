/*
 * Wraps a parsed CIO HTTP request as an fp call session. The constructor copies the request's
 * version, URI text and parsed method, together with both socket addresses, into the n04 object
 * that d() returns. Body, trailers and response come from ww factories tagged 1, 0 and 2 held in
 * LazyValue wrappers, and the overridden getters cast and return each wrapper's getValue() result.
 */
package unnamed;

import io.ktor.http.HttpMethod;
import io.ktor.http.cio.CIOHeaders;
import io.ktor.http.cio.HttpHeadersMap;
import io.ktor.http.cio.Request;

import java.net.SocketAddress;

public final class ConnectionSession extends fp {

    public final Request request;

    public final LazyValue lazyBody;

    public final LazyValue lazyTrailers;

    public final LazyValue lazyResponse;

    public final n04 realConnection;

    public final ev route;

    public final CIOHeaders headers;

    @Override
    public final kx3 b_2() {
        return (kx3) this.lazyBody.getValue();
    }

    @Override
    public final aa3 f() {
        return (aa3) this.lazyResponse.getValue();
    }

    @Override
    public final aa3 g() {
        return (aa3) this.lazyTrailers.getValue();
    }

    @Override
    public final hx3 d() {
        return this.realConnection;
    }

    public ConnectionSession(mw parent, SocketAddress localAddress, SocketAddress remoteAddress, ev route, Request request) {
        super(parent);

        this.request = request;
        // Each ww receives this together with its tag, so one class can supply body (0), trailers
        // (1) and response (2).
        this.lazyBody = new LazyValue(new ww(this, 0));
        this.route = route;
        HttpHeadersMap requestHeaders = request.getHeaders();
        // The header view wraps the same HttpHeadersMap the request holds.
        this.headers = new CIOHeaders(requestHeaders);
        this.lazyTrailers = new LazyValue(new ww(this, 1));
        this.lazyResponse = new LazyValue(new ww(this, 2));
        // Version and URI are turned into plain strings before n04 receives them.
        String requestVersion = request.getVersion().toString();
        String requestTarget = request.getUri().toString();
        CharSequence hostHeader = requestHeaders.get("Host");
        if (hostHeader != null) {
            hostHeader.toString();
        }
        HttpMethod defaultMethod = HttpMethod.Companion.getGet();
        // The method passed on is parsed from the request method's value.
        HttpMethod method = HttpMethod.Companion.parse(request.getMethod().getValue());
        this.realConnection = new n04(localAddress, remoteAddress, requestVersion, requestTarget, method);
    }
}
