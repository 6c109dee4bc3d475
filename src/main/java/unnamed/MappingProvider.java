package unnamed;

public final class MappingProvider implements InstanceProvider {
    public final int kind;
    public final InstanceProvider provider;

    public MappingProvider(InstanceProvider provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        // kind selects what is taken from the provider's object: 0 gives the AuthManager itself, 1
        // its held value, any other value its session, checked non-null.
        switch (this.kind) {
            case 0:
                AuthManager authManager = (AuthManager) this.provider.get();
                // getClass throws on a null result, so a null fails here instead of being
                // returned.
                authManager.getClass();
                return authManager;

            case 1:
                ValueHolder valueHolder = (ValueHolder) this.provider.get();
                valueHolder.getClass();

                return valueHolder.value;

            default:
                SessionHolder sessionHolder = (SessionHolder) this.provider.get();
                sessionHolder.getClass();

                Session session = sessionHolder.getSession();
                Support.checkNotNull(session);

                return session;
        }
    }
}
