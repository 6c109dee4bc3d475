package unnamed;

/**
 * Reads bytes already buffered by upstream without consuming them, by appending shared segment
 * copies to the sink. offset counts the bytes peeked so far.
 */
public final class PeekSource implements SegmentSource {
    public final BufferedByteSource upstream;
    public final SegmentBuffer buffer;
    public ByteSegment peekSegment;
    public int peekSegmentPos;
    public long offset;
    public boolean closed;

    public PeekSource(BufferedByteSource upstream) {
        this.upstream = upstream;
        this.buffer = upstream.getBuffer();
        this.peekSegment = buffer.head;
        this.peekSegmentPos = (peekSegment != null ? peekSegment.pos : -1);
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        if (closed) {
            ErrorLog.stateError("closed");
            return 0;
        }

        // Source becomes invalid if there is an expected Segment and it and its position doesn't match
        // our internal values.
        if (peekSegment != null
                && (peekSegment != buffer.head || peekSegmentPos != buffer.head.pos)) {
            ErrorLog.stateError("Peek source is invalid because upstream source was used");
            return 0;
        }

        // Asks for one byte past offset, so at least one unpeeked byte is buffered. false means
        // upstream is exhausted and the read returns -1.
        long pos = offset + 1;
        if (!upstream.request(pos)) {
            return -1;
        }

        // The buffer may have been empty at construction; the head is captured once data arrives.
        if ((peekSegment == null) && (buffer.head != null)) {
            peekSegment = buffer.head;
            peekSegmentPos = buffer.head.pos;
        }

        // Copies at most 8192 bytes per call, bounded by byteCount and by what is buffered past
        // offset. Example: size 10000, offset 3000 gives 7000, capped at 8192 and byteCount.
        long toCopy = Math.min(Math.min(8192L, byteCount), buffer.size - offset);
        long copyOffset = offset;
        ByteChecks.checkOffsetAndCount(buffer.size, copyOffset, toCopy);
        if (toCopy != 0L) {
            sink.size += toCopy;
            // Skip the segments that lie entirely before the copy offset.
            ByteSegment segment = buffer.head;
            while (true) {
                long segmentSize = segment.limit - segment.pos;
                if (copyOffset < segmentSize) {
                    break;
                }
                copyOffset -= segmentSize;
                segment = segment.next;
            }
            // Append shared copies of the remaining segments to the sink.
            long remaining = toCopy;
            while (remaining > 0L) {
                ByteSegment copy = segment.sharedCopy();
                // Only the first copied segment starts at copyOffset; later ones start at their
                // own pos.
                copy.pos += (int) copyOffset;
                copy.limit = Math.min(copy.pos + (int) remaining, copy.limit);
                ByteSegment sinkHead = sink.head;
                if (sinkHead == null) {
                    copy.prev = copy;
                    copy.next = copy;
                    sink.head = copy;
                } else {
                    sinkHead.prev.push(copy);
                }
                remaining -= (long) (copy.limit - copy.pos);
                segment = segment.next;
                copyOffset = 0L;
            }
        }
        // The upstream buffer is never drained; only the peek position moves forward.
        offset += toCopy;

        return toCopy;
    }

    /**
     * Only sets the flag; later reads report a state error and return 0.
     */
    @Override public final void close() {
        closed = true;
    }
}
