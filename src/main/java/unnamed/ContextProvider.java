/*
 * Supplies one object per kind from the shared ProviderSource value: kind 0 wraps an Activity in a
 * new ActivityStoreOwner, kind 1 builds a new DeviceSessionStore from an Application, and any
 * other kind returns the scope held by a Holder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import javax.inject.Provider;

public final class ContextProvider implements Provider {
    public final int kind;
    public final ProviderSource source;

    public ContextProvider(ProviderSource providerSource, int i) {
        this.kind = i;
        this.source = providerSource;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ProviderSource providerSource = this.source;
        switch (i) {
            case 0:
                Activity activity = (Activity) providerSource.value;
                // getClass() serves only as a null check, so a null activity throws
                // NullPointerException before anything is built.
                activity.getClass();
                return new ActivityStoreOwner(activity);
            case 1:
                return new DeviceSessionStore((Application) providerSource.value);
            default:
                Holder holder = (Holder) providerSource.value;
                holder.getClass();
                InstanceScope scope = holder.scope;
                StreamUtils.checkNotNull(scope);
                return scope;
        }
    }
}
