package unnamed;

import java.util.LinkedHashMap;

public final class FlowControlWindow {
    public final ed5 settings;
    public long highestSeq;
    public final LinkedHashMap pendingFrames;

    public FlowControlWindow(ed5 settings) {
        settings.getClass();
        this.settings = settings;
        this.pendingFrames = new LinkedHashMap();
    }

    public final boolean applyFrame(ProtocolFrame frame, boolean track) {
        frame.getClass();
        se5 responsePart = frame.x;
        e10 reset = frame.w;
        f71 end = frame.s;
        so0 bodyChunk = frame.r;
        MessageValidator.encode(frame);
        g83 request = frame.q;
        // A frame must carry at least one part, or a response part whose direction is RESPONSE.
        MessageValidator.require(request != null || bodyChunk != null || end != null || reset != null || (responsePart != null ? responsePart.m : null) == Direction.RESPONSE);
        long seq = frame.m;
        long highest = this.highestSeq;
        LinkedHashMap pending = this.pendingFrames;
        ed5 limits = this.settings;
        if (request == null) {
            // Follow-up frames must refer to an already opened sequence number
            MessageValidator.require(seq <= highest);
            f15 entry = (f15) pending.get(Long.valueOf(seq));
            if (entry == null) {
                // A sequence number that was never tracked or was already removed returns false
                // instead of failing.
                return false;
            }
            g83 original = entry.a;
            // A reset drops the entry and ignores any other parts in the same frame.
            if (reset != null) {
                pending.remove(Long.valueOf(seq));
                return true;
            }
            if (bodyChunk != null) {
                int size = bodyChunk.m.c();
                // Body data is allowed only for POST and only before end. Each chunk must fit
                // limits.p and the remaining entry.b, which shrinks by every chunk.
                MessageValidator.require(!entry.e && p22.a(original.m, "POST") && size <= limits.p && size <= entry.b);
                long total = entry.d + size;
                Long declaredLength = original.q;
                MessageValidator.require(total <= limits.s && (declaredLength == null || total <= declaredLength.longValue()));
                entry.b -= size;
                entry.d = total;
            }
            if (end != null) {
                Long declaredLength = original.q;
                // end is accepted once. When a length was declared, the bytes received must match
                // it exactly.
                MessageValidator.require(!entry.e && (declaredLength == null || entry.d == declaredLength.longValue()));
                entry.e = true;
            }
            if (responsePart != null) {
                int n = responsePart.n;
                // For example, with o = 100 and c = 60, n may be at most 40.
                MessageValidator.require(n <= limits.o - entry.c);
                entry.c += n;
            }
            return true;
        }
        // A new request must use a sequence number above every one seen so far
        MessageValidator.require(seq > highest);
        // highestSeq advances even when the request is not tracked, so that sequence number cannot
        // be reused.
        this.highestSeq = seq;
        // The request is not tracked and false is returned when limits.n entries are pending or
        // the declared length exceeds limits.s.
        if (track && pending.size() < limits.n) {
            Long declaredLength = request.q;
            if ((declaredLength != null ? declaredLength.longValue() : 0L) <= limits.s) {
                pending.put(Long.valueOf(seq), new f15(request, limits.o));
                return true;
            }
        }
        return false;
    }
}
