package unnamed;

import android.app.Application;

import app.plantree.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Builds one of the application's top-level objects, chosen by index: 0 the AppComponent, 1 the
 * StorageManager (index 1 needs the App), 2 the AppDependencies, which brings the MCP server back.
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
            case 2: {
                // Built at the app's start: the MCP server comes back when the user left it running
                // (the session store's desired flag).
                AppComponent component = ((App) application).getAppComponent();
                BuildersKt.launch(component.networkScopeProvider.get(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> component.sessionStoreProvider.get().isDesired()
                                ? new AppStartupTask(6, component.mcpServerProvider.get()).invoke((Continuation) continuation)
                                : Unit.INSTANCE);
                return new AppDependencies();
            }
            default:
                throw new IllegalArgumentException("InitSupplier index " + index);
        }
    }
}
