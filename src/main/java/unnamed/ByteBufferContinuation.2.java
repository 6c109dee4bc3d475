package unnamed;

import java.nio.ByteBuffer;

/** Suspension state of {@code wq4.w}. */
public final class ByteBufferContinuation extends gh0 {
    public ev firstSaved;
    public p63 secondSaved;
    public Object thirdSaved;
    public ByteBuffer buffer;
    public int firstSavedInt;
    public int secondSavedInt;
    public Object result;
    public int label;
    public final wq4 owner;

    public ByteBufferContinuation(wq4 owner, gh0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume, so w continues from label using the saved
        // fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.w(null, this);
    }
}
