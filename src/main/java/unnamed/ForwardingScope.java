/*
 * a60 subclass that adds an owner, descriptor, sink, e95 strategy and gy0 cache to the base state.
 * It exposes all of these except strategy through the wx0 getters and returns false from the four
 * boolean queries. Both copy hooks, Q0 and Y0_2, go through createWithContext. That method builds
 * a new instance from the new owner, original, kind, spec and context, and keeps this instance's O
 * flag, its added fields and its G value.
 */
package unnamed;

public final class ForwardingScope extends a60 implements wx0 {

    public final ul3 owner;
    public final g23 descriptor;
    public final e33 sink;

    public final e95 strategy;

    public final gy0 cache;

    @Override
    public final o0 J() {
        return this.owner;
    }

    @Override
    public final g23 r0() {
        return this.descriptor;
    }

    @Override
    public final e33 c0() {
        return this.sink;
    }

    @Override
    public final gy0 z() {
        return this.cache;
    }

    @Override
    public final boolean b0() {
        return false;
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final an1 Q0(int kind, n9 spec, jr0 newOwner, ym1 original, f23 name, ai4 context) {
        return createWithContext(newOwner, original, kind, spec, context);    }

    @Override
    public final a60 Y0_2(int kind, n9 spec, jr0 newOwner, ym1 original, f23 name, ai4 context) {
        return this.createWithContext(newOwner, original, kind, spec, context);    }

    public final ForwardingScope createWithContext(jr0 newOwner, ym1 original, int kind, n9 spec, ai4 context) {
        // These casts require newOwner to be a qz2 and original to be a wf0; any other type throws
        // ClassCastException.
        ForwardingScope copy = new ForwardingScope((qz2) newOwner, (wf0) original, spec, this.O, kind, this.owner, this.descriptor, this.sink, this.strategy, this.cache, context);
        // No constructor argument carries G, so this assignment is what brings it over to the
        // copy.
        copy.G = this.G;
        return copy;
    }

    public ForwardingScope(qz2 parent, wf0 exception, n9 spec, boolean option, int kind, ul3 owner, g23 descriptor, e33 sink, e95 strategy, gy0 cache, ai4 context) {

        // A null context is replaced by ai4.f before it reaches the base constructor.
        super(parent, exception, spec, option, kind, context != null ? context : ai4.f);

        this.owner = owner;
        this.descriptor = descriptor;
        this.sink = sink;
        this.strategy = strategy;
        this.cache = cache;
    }
}
