/*
 * LifecycleOwner that also supplies a TreeEventSink.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface ViewBindingProvider extends LifecycleOwner {
	TreeEventSink getEventSink();
}
