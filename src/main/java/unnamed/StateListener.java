/*
 * Callback interface that receives a segment and its new integer state when that state changes.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(ConcurrentSegment segment, int newState);
}
