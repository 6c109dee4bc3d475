/*
 * Supplies an object from an InstanceHolder according to kind. Kind 0 wraps the held Activity in a
 * new ActivityReference on every call. Any other kind gets the held ComponentHost's component,
 * passes it to ComponentChecks.d and returns it.
 */
package unnamed;

import android.app.Activity;

public final class ScopedProvider implements ap3 {
    public final int kind;
    public final InstanceHolder holder;

    public ScopedProvider(InstanceHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        InstanceHolder holder = this.holder;
        switch (kind) {
            case 0:
                {
                    Activity activity = (Activity) holder.instance;
                    // getClass() acts as a null check, so a null instance throws here.
                    activity.getClass();
                    return new ActivityReference(activity);
                }
            default:
                {
                    ComponentHost host = (ComponentHost) holder.instance;
                    host.getClass();
                    HostComponent component = host.getComponent();
                    ComponentChecks.d(component);
                    return component;
                }
        }
    }
}
