package unnamed;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.threeten.bp.zone.ZoneRulesInitializer;

/**
 * ThreeTenABP's AssetsZoneRulesInitializer for the app's context: on first use of the zone rules it
 * loads them from the asset {@code org/threeten/bp/TZDB.dat}. The library class is package-private, so
 * this initializer builds it and hands the call on to it.
 */
public final class AssetsInitializer extends ZoneRulesInitializer {
    private final Object delegate;
    private final Method initializeProviders;

    public AssetsInitializer(Context context) {
        try {
            Class<?> type = Class.forName("com.jakewharton.threetenabp.AssetsZoneRulesInitializer");
            Constructor<?> constructor = type.getDeclaredConstructor(Context.class, String.class);
            constructor.setAccessible(true);
            delegate = constructor.newInstance(context, "org/threeten/bp/TZDB.dat");
            initializeProviders = type.getDeclaredMethod("initializeProviders");
            initializeProviders.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void initializeProviders() {
        try {
            initializeProviders.invoke(delegate);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
