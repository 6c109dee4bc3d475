/*
 * Iterates a buffered channel for a coroutine receiver in two steps. hasNext2 claims the next
 * receive cell and then does one of three things: it stores that cell's element in receiveResult,
 * stores the closed marker, or suspends on a cancellable continuation kept in waiter. next then
 * hands out the stored value and resets receiveResult. Each attempt takes a fresh ticket from the
 * channel's shared receivers counter, and the attempt is retried on FAILED cells or missing
 * segments. While a receiver waits, the iterator passes itself to updateCellReceive, and
 * onStateChanged forwards cell events to the waiting continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function1;

public final class BufferedChannelIterator implements StateListener {
    public final BufferedChannel channel;
    /**
     * Holds either the element claimed by hasNext2, CHANNEL_CLOSED, or NO_RECEIVE_RESULT when
     * nothing is pending; next consumes it, so calls must alternate.
     */
    public Object receiveResult = ChannelConstants.NO_RECEIVE_RESULT;
    /**
     * Set only while hasNext2 is suspended on a cell, and cleared once an element arrives or the
     * channel is found closed.
     */
    public CancellableContinuation waiter;

    public BufferedChannelIterator(BufferedChannel bufferedChannel) {
        this.channel = bufferedChannel;
    }

    @Override
    public void onStateChanged(ConcurrentSegment segment, int index) {
        // Forwarding happens only while a waiter is set, so cell events that arrive before or
        // after a suspension are ignored.
        CancellableContinuation c = this.waiter;
        if (c != null) {
            c.onStateChanged(segment, index);
        }
    }

    public Object hasNext2(Continuation2 c) {
        Object current = this.receiveResult;
        Symbol noResult = ChannelConstants.NO_RECEIVE_RESULT;
        boolean next = true;
        // A result that is already buffered (and not the closed marker) answers at once.
        if (current == noResult || current == ChannelConstants.CHANNEL_CLOSED) {
            AtomicReferenceFieldUpdater segmentUpdater = BufferedChannel.receiveSegmentUpdater;
            BufferedChannel channel = this.channel;
            ChannelSegment segment = (ChannelSegment) segmentUpdater.get(channel);
            // Each pass re-checks closure before taking a ticket. A CHANNEL_CLOSED value left over
            // from an earlier call also lands here, so closure is reported again rather than
            // answered from the cached marker.
            while (true) {
                if (channel.isClosedForReceive()) {
                    this.receiveResult = ChannelConstants.CHANNEL_CLOSED;
                    Throwable cause = channel.getCloseCause();
                    // A close cause is rethrown unchecked through sneakyThrow; a plain close ends
                    // iteration with false.
                    if (cause != null) {
                        int code = ErrorCodes.CODE;
                        throw sneakyThrow(cause);
                    }
                    next = false;
                    break;
                }
                // getAndIncrement gives each receiver a distinct ticket; a ticket is used up even
                // when its cell fails, and the next pass takes a new one.
                long andIncrement = BufferedChannel.receiversUpdater.getAndIncrement(channel);
                long segmentSize = ChannelConstants.SEGMENT_SIZE;
                // The ticket splits into a segment id and a cell index; with a segment size of 32,
                // ticket 70 gives segment 2 and cell 6.
                long segmentId = andIncrement / segmentSize;
                int i = (int) (andIncrement % segmentSize);
                ChannelSegment cellSegment;
                if (segment.id != segmentId) {
                    // A null segment restarts the loop, which checks closure again and takes a new
                    // ticket.
                    cellSegment = channel.findSegmentReceive(segmentId, segment);
                    if (cellSegment == null) {
                        continue;
                    }
                } else {
                    cellSegment = segment;
                }
                // The first try passes null as the waiter; any value other than the markers tested
                // below is the element itself.
                Object updated = channel.updateCellReceive(cellSegment, i, andIncrement, null);
                Symbol suspend = ChannelConstants.SUSPEND;
                bt handler = null;
                if (updated != suspend) {
                    Symbol failed = ChannelConstants.FAILED;
                    if (updated == failed) {
                        // cleanPrev runs only when this ticket is below the senders counter.
                        if (andIncrement < channel.getSendersCounter()) {
                            cellSegment.cleanPrev();
                        }
                        // The retry starts from the segment that failed instead of the one read
                        // before the loop.
                        segment = cellSegment;
                        continue;
                    }
                    if (updated == ChannelConstants.SUSPEND_NO_WAITER) {
                        // No element yet: suspend, registering this iterator as the waiter.
                        BufferedChannel channel2 = this.channel;
                        // The caller's continuation is intercepted and wrapped as a cancellable
                        // one, so the suspension can be resumed from the paths below.
                        CancellableContinuation cont = ObjectsUtil.getOrCreateCancellable(ContinuationIntercepts.intercepted(c));
                        resumed:
                        {
                            try {
                                // waiter must be set before the second try, so that a SUSPEND
                                // result can be forwarded to it through onStateChanged.
                                this.waiter = cont;
                                // Same cell and ticket as before, now with this iterator passed as
                                // the waiter.
                                Object updated2 = channel2.updateCellReceive(cellSegment, i, andIncrement, this);
                                Function1 onUndelivered = channel2.onUndeliveredElement;
                                if (updated2 == suspend) {
                                    onStateChanged(cellSegment, i);
                                } else {
                                    Boolean hasElement;
                                    if (updated2 == failed) {
                                        if (andIncrement < channel2.getSendersCounter()) {
                                            cellSegment.cleanPrev();
                                        }
                                        // This retry loop starts from the channel's current
                                        // receive segment and, unlike the outer loop, moves
                                        // channelSegment forward whenever a segment is found.
                                        ChannelSegment channelSegment = (ChannelSegment) BufferedChannel.receiveSegmentUpdater.get(channel2);
                                        while (true) {
                                            if (channel2.isClosedForReceive()) {
                                                // The channel closed while retrying. The waiter
                                                // resumes with false, or with the close cause
                                                // as a failed Result.
                                                CancellableContinuation cancellableContinuation = this.waiter;
                                                // getClass throws NullPointerException if the waiter
                                                // has already been cleared.
                                                cancellableContinuation.getClass();
                                                this.waiter = null;
                                                this.receiveResult = ChannelConstants.CHANNEL_CLOSED;
                                                Throwable closeCause = channel.getCloseCause();
                                                if (closeCause == null) {
                                                    cancellableContinuation.resumeWith(Boolean.FALSE);
                                                    break resumed;
                                                }
                                                cancellableContinuation.resumeWith(kotlin.ResultKt.createFailure(closeCause));
                                                break resumed;
                                            }
                                            // Each retry claims a new ticket, so the failed cell
                                            // is never read again.
                                            long andIncrement2 = BufferedChannel.receiversUpdater.getAndIncrement(channel2);
                                            long segmentSize2 = ChannelConstants.SEGMENT_SIZE;
                                            long segmentId2 = andIncrement2 / segmentSize2;
                                            int i2 = (int) (andIncrement2 % segmentSize2);
                                            if (channelSegment.id != segmentId2) {
                                                ChannelSegment found = channel2.findSegmentReceive(segmentId2, channelSegment);
                                                if (found == null) {
                                                    continue;
                                                }
                                                channelSegment = found;
                                            }
                                            Object updated3 = channel2.updateCellReceive(channelSegment, i2, andIncrement2, this);
                                            if (updated3 == ChannelConstants.SUSPEND) {
                                                // The suspension now rests on the new cell; the
                                                // continuation will be resumed later by cell events.
                                                onStateChanged(channelSegment, i2);
                                                break resumed;
                                            }
                                            if (updated3 == ChannelConstants.FAILED) {
                                                if (andIncrement2 < channel2.getSendersCounter()) {
                                                    channelSegment.cleanPrev();
                                                }
                                                continue;
                                            }
                                            if (updated3 == ChannelConstants.SUSPEND_NO_WAITER) {
                                                // Because a waiter is passed, SUSPEND_NO_WAITER is
                                                // treated as impossible and raises
                                                // IllegalStateException.
                                                throw new IllegalStateException("unexpected");
                                            }
                                            // An element arrived on retry: it is stored for next,
                                            // the waiter is released, and the continuation is
                                            // resumed with true at the shared resume call.
                                            channelSegment.cleanPrev();
                                            this.receiveResult = updated3;
                                            this.waiter = null;
                                            hasElement = Boolean.TRUE;
                                            if (onUndelivered != null) {
                                                // bt pairs the channel's onUndeliveredElement
                                                // callback with this element; it is built only when
                                                // the channel has such a callback and is passed to
                                                // resume.
                                                handler = new bt(onUndelivered, updated3);
                                            }
                                            break;
                                        }
                                    } else {
                                        cellSegment.cleanPrev();
                                        this.receiveResult = updated2;
                                        this.waiter = null;
                                        hasElement = Boolean.TRUE;
                                        if (onUndelivered != null) {
                                            handler = new bt(onUndelivered, updated2);
                                        }
                                    }
                                    // Both paths reaching this call set hasElement to TRUE, so the
                                    // waiter always resumes here with true and the optional
                                    // handler.
                                    cont.resume(hasElement, handler);
                                }
                            } catch (Throwable th) {
                                // On any throwable, the claim on the continuation is released
                                // before the throwable is rethrown.
                                cont.releaseClaim();
                                throw th;
                            }
                        }
                        // Every exit from the labelled block, including each break resumed,
                        // reaches this return of the continuation's result.
                        return cont.getResult();
                    }
                    // The element was available at once: no suspension is needed, and the method
                    // returns true.
                    cellSegment.cleanPrev();
                    this.receiveResult = updated;
                    break;
                }
                // Reached only when the first try, made with no waiter, reports SUSPEND.
                CoroutineGuard.fail("unreachable");
                return null;
            }
        }
        // next is true after a buffered or newly claimed element, and false after a close without
        // a cause.
        return Boolean.valueOf(next);
    }

    /**
     * Returns the value stored by hasNext2 and resets receiveResult, so each element is handed out
     * once; a stored CHANNEL_CLOSED throws the channel's receive exception instead.
     */
    public Object next() {
        Object p2 = this.receiveResult;
        Symbol symbol = ChannelConstants.NO_RECEIVE_RESULT;
        if (p2 != symbol) {
            // The reset happens before the throw, so a later hasNext2 checks the channel again
            // instead of reusing the marker.
            this.receiveResult = symbol;
            if (p2 == ChannelConstants.CHANNEL_CLOSED) {
                Throwable exception = this.channel.getReceiveException();
                int code = ErrorCodes.CODE;
                throw sneakyThrow(exception);
            }
            return p2;
        }
        // Reached when next is called without a prior hasNext2, or twice after one hasNext2.
        CoroutineGuard.fail("`hasNext()` has not been invoked");
        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...), though the
        // method never returns.
        throw (T) thrown;
    }
}
