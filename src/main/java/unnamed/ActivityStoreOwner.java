/*
 * Exposes an activity's lifecycle-bound coroutine context as a CoroutineScope, reading it once at
 * construction through SuspendHelper.scopeOf.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityStoreOwner implements CoroutineScope {
	public final CoroutineContext context;

	public ActivityStoreOwner(Activity activity) {
		// The activity must also be a LifecycleOwner, or this cast throws ClassCastException.
		this.context = SuspendHelper.scopeOf((LifecycleOwner) activity).getCoroutineContext();
	}

	@Override
	public CoroutineContext getCoroutineContext() {
		return this.context;
	}
}
