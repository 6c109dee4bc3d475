/*
 * A request holding params and a method. The constructor takes a bitmask, seen, of the fields
 * supplied. Bit 0 must be set for params, and bit 1 tells whether method was given; otherwise it
 * defaults to zy2.ResourcesUnsubscribe.
 */
package unnamed;

@s84
public final class UnsubscribeRequest implements cx3 {
    public static final e65 Companion = new e65();
    public final i65 params;
    public final az2 method;

    public UnsubscribeRequest(int seen, i65 params, az2 method) {
        // Without bit 0 the constructor ends in an exception and never returns.
        if (1 != (seen & 1)) {
            tt4.H(seen, 1, d65.a.d());
            throw null;
        }
        this.params = params;
        if ((seen & 2) == 0) {
            this.method = zy2.ResourcesUnsubscribe;
            return;
        }
        this.method = method;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnsubscribeRequest)) {
            return false;
        }
        UnsubscribeRequest request = (UnsubscribeRequest) other;
        // Equality and the hash use params only, so requests that differ only in method compare
        // equal.
        if (!p22.a(params, request.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return params.hashCode();
    }

    @Override
    public final String toString() {
        return "UnsubscribeRequest(params=" + params + ")";
    }
}
