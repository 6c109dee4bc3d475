package unnamed;

import java.net.SocketAddress;

public final class ConnectionSession extends fp {

    public final dx3 request;

    public final zo4 lazyBody;

    public final zo4 lazyTrailers;

    public final zo4 lazyResponse;

    public final n04 realConnection;

    public final ev route;

    public final kx headers;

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

    public ConnectionSession(mw parent, SocketAddress localAddress, SocketAddress remoteAddress, ev route, dx3 request) {
        super(parent);

        this.request = request;
        // Each lazy holder gets this session and a distinct index: 0 is read by b_2, 1 by g, 2 by
        // f.
        this.lazyBody = new zo4(new ww(this, 0));
        this.route = route;
        // The headers wrapper is built from the request's own header set.
        gv1 requestHeaders = request.k;
        this.headers = new kx(requestHeaders);
        this.lazyTrailers = new zo4(new ww(this, 1));
        this.lazyResponse = new zo4(new ww(this, 2));
        // Version and target are converted to strings once, at construction.
        String requestVersion = request.o.toString();
        String requestTarget = request.n.toString();
        f40 hostHeader = requestHeaders.a("Host");
        if (hostHeader != null) {
            hostHeader.toString();
        }
        mv1 defaultMethod = mv1.b;
        // The method passed on comes from cj3.G of request.m.a.
        mv1 method = cj3.G(request.m.a);
        this.realConnection = new n04(localAddress, remoteAddress, requestVersion, requestTarget, method);
    }
}
