package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import com.jakewharton.threetenabp.AndroidThreeTen;

/** ThreeTenABP's once-per-process flag of {@link AndroidThreeTen#init}, shared with the library. */
public final class InitOnce {
    public static final AtomicBoolean started = (AtomicBoolean) InitializerRegistry.staticField(AndroidThreeTen.class, "initialized");

    private InitOnce() {
    }
}
