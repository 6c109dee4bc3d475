package unnamed;

import android.app.Application;

import app.plantree.App;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of the application's top-level objects, chosen by index: 0 the AppComponent, 1 the
 * StorageManager (index 1 needs the App), 2 the AppDependencies.
 */
public final class InitSupplier implements Function0<Object> {
    private final Application application;
    private final int index;

    public InitSupplier(Application application, int index) {
        this.application = application;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return new AppComponent(application);
            case 1:
                return new StorageManager(application, ((App) application).getAppComponent().settingsProvider.get());
            case 2:
                return new AppDependencies();
            default:
                throw new IllegalArgumentException("InitSupplier index " + index);
        }
    }
}
