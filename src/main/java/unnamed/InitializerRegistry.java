package unnamed;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.ZoneRulesInitializer;

/**
 * The slots of ThreeTen's {@link ZoneRulesInitializer}: whether the zone rules were initialized, and the
 * initializer that ZoneRulesProvider runs on first use. Both are the library's own objects, so an
 * initializer placed here is the one the library runs.
 */
public final class InitializerRegistry {
    public static final AtomicBoolean initialized = (AtomicBoolean) staticField(ZoneRulesInitializer.class, "INITIALIZED");
    public static final AtomicReference<ZoneRulesInitializer> initializer =
            (AtomicReference<ZoneRulesInitializer>) staticField(ZoneRulesInitializer.class, "INITIALIZER");

    private InitializerRegistry() {
    }

    static Object staticField(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }
}
