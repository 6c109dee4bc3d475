/*
 * Holds the saved state for one of two suspending calls and resumes that call. An instance built
 * with a ByteReadSource resumes by calling source.read with itself as the last argument. An
 * instance built with a wq4 owner resumes through wq4.w by way of p. Each constructor leaves the
 * other target null, and invokeSuspend chooses the path by checking frameOwner.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferContinuation extends Continuation2 {
    public ByteBuffer buffer;
    public int position;
    public ByteReader reader;
    public Object result;
    public final ByteReadSource source;
    public ByteOwner owner;
    public int suspendFlags;
    public ev firstSaved;
    public p63 secondSaved;
    public Object thirdSaved;
    public int firstSavedInt;
    public int secondSavedInt;
    public int label;
    /** The owner of the frame for {@code wq4.w}. */
    public final wq4 frameOwner;

    public ByteBufferContinuation(ByteReadSource byteSource, Continuation2 continuation2) {
        super(continuation2);
        this.source = byteSource;
        this.frameOwner = null;
    }

    /** Suspension state of {@code wq4.w}. */
    public ByteBufferContinuation(wq4 owner, gh0 completion) {
        super(completion);
        this.source = null;
        this.frameOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // frameOwner is non-null only for instances made by the wq4 constructor, and those always
        // have a null source.
        if (this.frameOwner != null) {
            return p(obj);
        }
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.source.read(null, null, this);
    }

    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.frameOwner.w(null, this);
    }
}
