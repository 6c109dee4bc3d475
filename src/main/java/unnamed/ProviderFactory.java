/*
 * Provider whose get call builds one of three objects from the value in context.l and the result
 * of the wrapped provider. Mode 0 needs a Context and a CoroutineContext, mode 1 a Context and a
 * y75, and any other mode a kd and an mi0.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements zo3 {
    // Selects which dependency get() builds.
    public final int mode;
    public final ProviderSource context;
    public final zo3 provider;

    /**
     * Fixes mode 2; the provider comes first here but second in the three-argument constructor.
     */
    public ProviderFactory(zo3 provider, ProviderSource context) {
        this.mode = 2;
        this.provider = provider;
        this.context = context;
    }

    @Override // unnamed.zo3
    public final Object get() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.context.l;
                kotlin.coroutines.CoroutineContext scopeContext = (kotlin.coroutines.CoroutineContext) this.provider.get();
                context.getClass();
                scopeContext.getClass();
                return zt.t(zt.r, new MultiRenderer(19, new hc1(1)), rh5.d(scopeContext), new of1(context, 0));
            case 1:
                return new aj3((Context) this.context.l, (y75) this.provider.get());
            default:
                return new aw3((kd) this.provider.get(), (mi0) this.context.l);
        }
    }

    public ProviderFactory(ProviderSource context, zo3 provider, int mode) {
        this.mode = mode;
        this.context = context;
        this.provider = provider;
    }
}
