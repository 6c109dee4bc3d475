package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferContinuation extends Continuation2 {
    public ByteBuffer buffer;
    public int position;
    public ByteReader reader;
    public Object result;
    public final ByteSource source;
    public ByteOwner owner;
    public int suspendFlags;

    public ByteBufferContinuation(ByteSource byteSource, Continuation2 continuation2) {
        super(continuation2);
        this.source = byteSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells read that this is a resumption, so it continues from the
        // saved fields instead of starting over.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.source.read(null, null, this);
    }
}
