/*
 * Collector slot for a shared flow, where a non-negative a means claimed. a(flow) fails if already
 * claimed, else takes the flow's s and lowers t to it if needed. b resets the slot to -1 and
 * returns flow.F(index).
 */
package unnamed;

public final class re4 extends i1 {
    public long a;
    public s10 b;

    @Override // unnamed.i1
    public final boolean a(h1 flow) {
        qe4 sharedFlow = (qe4) flow;
        if (this.a >= 0L) {
            return false;
        }
        long index = sharedFlow.s;
        if (index < sharedFlow.t) {
            sharedFlow.t = index;
        }
        this.a = index;
        return true;
    }

    @Override // unnamed.i1
    public final eh0[] b(h1 flow) {
        qe4 sharedFlow = (qe4) flow;
        long index = this.a;
        this.a = -1L;
        this.b = null;
        return sharedFlow.F(index);
    }
}
