/*
 * Holds the saved state of a suspended call that the owning Invoker runs. On resume the frame
 * stores the incoming value in result and sets the highest bit of resultFlags. It then re-enters
 * the owner's invoke with a null first argument and this frame, and returns whatever invoke
 * returns.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CoroutineFrame extends ContinuationBase {
  public int resultFlags;

  public Invoker outer;

  public int position;

  public String tag;

  public Object result;

  public final Invoker owner;

  public LinkedHashMap stateMap;

  public Scope scope;

  public CoroutineFrame(Invoker holder, CoroutineBase base) {
    super(base);
    this.owner = holder;
  }

  @Override
  public final Object resume(Object p0) {
    this.result = p0;
    // OR-ing in 0x80000000 sets only the sign bit and leaves the lower flag bits unchanged.
    this.resultFlags |= 0x80000000;
    return this.owner.invoke(null, this);
  }
}
