/*
 * Built-ins provider that adds a lazily held JvmBuiltInsCustomizer on top of BuiltInsBase. The
 * customizer comes from a LazyStorageValue created with the storage manager. It is returned both
 * as the class-parts provider and as the declaration filter, so the two share one instance. Class
 * descriptor factories are the inherited ones plus one BuiltInClassFactory tied to the built-ins
 * module.
 */
package unnamed;

public final class JvmBuiltInsPackageFragment extends BuiltInsBase {

    public static final PropertyRef[] delegatedProperties = {new PropertyReferenceImpl(JvmBuiltInsPackageFragment.class, "customizer",
            "getCustomizer()Lorg/jetbrains/kotlin/builtins/jvm/JvmBuiltInsCustomizer;", 0)};
    public SettingsProvider builtInsSettings;
    public final LazyStorageValue lazyCustomizer;

    public JvmBuiltInsPackageFragment(ScopeStorage storageManager) {
        super(storageManager);
        IndexedLambda initializer = new IndexedLambda(11, this, storageManager);
        this.lazyCustomizer = new LazyStorageValue(storageManager, initializer);
    }

    public final JvmBuiltInsCustomizer getCustomizer() {
        PropertyRef property = delegatedProperties[0];
        // The lazy value and its property reference go to DelegateUtil.getValue, which yields the
        // customizer cast to JvmBuiltInsCustomizer.
        return (JvmBuiltInsCustomizer) DelegateUtil.getValue(this.lazyCustomizer, property);
    }

    @Override
    public final ClassPartsProvider getClassPartsProvider() {
        return this.getCustomizer();
    }

    @Override
    public final Iterable getClassDescriptorFactories() {
        Iterable factories = super.getClassDescriptorFactories();
        Object companion = BuiltInClassFactory.Companion;
        BuiltInsModule module = this.getBuiltInsModule();
        // A null built-ins module throws NullPointerException here, before the factory is built.
        module.getClass();
        ScopeStorage storageManager = this.storageManager;
        return ListIndexChecks.plus(factories, new BuiltInClassFactory(storageManager, module));
    }

    @Override
    public final DeclarationFilter getDeclarationFilter() {
        return this.getCustomizer();
    }
}
