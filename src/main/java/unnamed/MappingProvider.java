/*
 * Provider that post-processes another provider's value according to kind. Kind 0 returns the auth
 * manager as is, kind 1 unwraps a ValueHolder's value, and any other kind returns the session from
 * a SessionSource.
 */
package unnamed;

import javax.inject.Provider;

public final class MappingProvider implements Provider {
    public final int kind;
    public final Provider provider;

    public MappingProvider(Provider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        switch (this.kind) {
            case 0:
                PlantreeAuthManager authManager = (PlantreeAuthManager) this.provider.get();
                // getClass() makes a null from the wrapped provider fail here rather than later.
                authManager.getClass();
                return authManager;

            case 1:
                ValueHolder valueHolder = (ValueHolder) this.provider.get();
                valueHolder.getClass();

                return valueHolder.value;

            default:
                SessionSource sessionHolder = (SessionSource) this.provider.get();
                sessionHolder.getClass();

                Session session = sessionHolder.getSession();
                // A null session is rejected before it is returned.
                StreamUtils.checkNotNull(session);

                return session;
        }
    }
}
