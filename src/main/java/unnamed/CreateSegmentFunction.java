/*
 * Wraps a two-argument call as a function object: C takes a numeric id and a previous c40 and
 * builds a new c40 from that id, the previous value and its g field. CREATE_SEGMENT is the one
 * shared instance.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends dn1 implements mm1 {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, ChannelConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public Object C(Object id, Object prev) {
        long segmentId = ((Number) id).longValue();
        c40 previousSegment = (c40) prev;
        // Reading the field makes sure the owner class is initialised.
        c40 unused = ChannelConstants.a;
        // requireNonNull throws NullPointerException when the previous value's g is null, so the
        // failure happens here, before the new object exists.
        return new c40(segmentId, previousSegment, Objects.requireNonNull(previousSegment.g), 0);
    }
}
