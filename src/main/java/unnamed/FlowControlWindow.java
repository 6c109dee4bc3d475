package unnamed;

import java.util.LinkedHashMap;

public final class FlowControlWindow {
    public final TunnelConfig settings;
    public long highestSeq;
    public final LinkedHashMap pendingFrames;

    public FlowControlWindow(TunnelConfig settings) {
        settings.getClass();
        this.settings = settings;
        this.pendingFrames = new LinkedHashMap();
    }

    public final boolean applyFrame(ProtocolFrame frame, boolean track) {
        frame.getClass();
        WindowUpdate responsePart = frame.windowUpdate;
        Cancel reset = frame.cancel;
        End end = frame.requestEnd;
        DataChunk bodyChunk = frame.requestData;
        MessageValidator.encode(frame);
        RequestHead request = frame.request;
        // A frame must carry at least one part, or a response part whose direction is RESPONSE.
        MessageValidator.require(request != null || bodyChunk != null || end != null || reset != null || (responsePart != null ? responsePart.direction : null) == Direction.RESPONSE);
        long seq = frame.streamId;
        long highest = this.highestSeq;
        LinkedHashMap pending = this.pendingFrames;
        TunnelConfig limits = this.settings;
        if (request == null) {
            // Follow-up frames must refer to an already opened sequence number
            MessageValidator.require(seq <= highest);
            StreamWindow entry = (StreamWindow) pending.get(Long.valueOf(seq));
            if (entry == null) {
                // A sequence number that was never tracked or was already removed returns false
                // instead of failing.
                return false;
            }
            RequestHead original = entry.request;
            // A reset drops the entry and ignores any other parts in the same frame.
            if (reset != null) {
                pending.remove(Long.valueOf(seq));
                return true;
            }
            if (bodyChunk != null) {
                int size = bodyChunk.data.size();
                // Body data is allowed only for POST and only before end. Each chunk must fit
                // limits.chunkSize and the remaining entry.remaining, which shrinks by every chunk.
                MessageValidator.require(!entry.ended && p22.a(original.method, "POST") && size <= limits.chunkSize && size <= entry.remaining);
                long total = entry.received + size;
                Long declaredLength = original.contentLength;
                MessageValidator.require(total <= limits.maxBodySize && (declaredLength == null || total <= declaredLength.longValue()));
                entry.remaining -= size;
                entry.received = total;
            }
            if (end != null) {
                Long declaredLength = original.contentLength;
                // end is accepted once. When a length was declared, the bytes received must match
                // it exactly.
                MessageValidator.require(!entry.ended && (declaredLength == null || entry.received == declaredLength.longValue()));
                entry.ended = true;
            }
            if (responsePart != null) {
                int n = responsePart.increment;
                // For example, with a window of 100 and 60 granted, n may be at most 40.
                MessageValidator.require(n <= limits.bufferSize - entry.granted);
                entry.granted += n;
            }
            return true;
        }
        // A new request must use a sequence number above every one seen so far
        MessageValidator.require(seq > highest);
        // highestSeq advances even when the request is not tracked, so that sequence number cannot
        // be reused.
        this.highestSeq = seq;
        // The request is not tracked and false is returned when limits.maxStreams entries are pending or
        // the declared length exceeds limits.maxBodySize.
        if (track && pending.size() < limits.maxStreams) {
            Long declaredLength = request.contentLength;
            if ((declaredLength != null ? declaredLength.longValue() : 0L) <= limits.maxBodySize) {
                pending.put(Long.valueOf(seq), new StreamWindow(request, limits.bufferSize));
                return true;
            }
        }
        return false;
    }
}
