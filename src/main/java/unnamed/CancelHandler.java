/*
 * When n is invoked, the handler tries to pass the token to the parent through H0, using the
 * continuation that h62.x0 derives. If that fails, it calls b on the child's k once and retries.
 * If the retry also fails, it passes g0's result to J.
 */
package unnamed;

public final class CancelHandler extends c62 {
    public final h62 parent;
    public final g62 child;
    public final d50 continuation;
    public final Object token;

    public CancelHandler(h62 parent, g62 child, d50 continuation, Object token) {
        this.parent = parent;
        this.child = child;
        this.continuation = continuation;
        this.token = token;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final void n(Throwable cause) {
        d50 continuation = this.continuation;
        d50 next = h62.x0(continuation);
        h62 parent = this.parent;
        g62 child = this.child;
        Object token = this.token;
        if (next == null || !parent.H0(child, next, token)) {
            // The derivation is repeated after this call rather than reusing next.
            child.k.b(new mn2(2), 2);
            d50 retry = h62.x0(continuation);
            if (retry == null || !parent.H0(child, retry, token)) {
                parent.J(parent.g0(child, token));
                return;
            }
        }
    }
}
