/*
 * Base for broadcast listeners: c registers the field f with the filter that subclasses supply
 * through e, and d unregisters that same object. Because of this, d should only follow a matching
 * c.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class us extends gf0 {
    public final z6 f;

    public us(Context context, sf5 executor) {
        super(context, executor);
        this.f = new z6(2, this);
    }

    @Override
    public final void c() {
        or2.e().a(vs.a, getClass().getSimpleName().concat(": registering receiver"));
        this.b.registerReceiver(this.f, e());
    }

    @Override
    public final void d() {
        or2.e().a(vs.a, getClass().getSimpleName().concat(": unregistering receiver"));
        this.b.unregisterReceiver(this.f);
    }

    public abstract IntentFilter e();

    public abstract void f(Intent intent);
}
