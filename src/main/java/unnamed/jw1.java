/*
 * Holds one SLF4J logger, created once by ktor's simple logger factory when the class loads.
 */
package unnamed;

import io.ktor.util.logging.KtorSimpleLoggerJvmKt;
import org.slf4j.Logger;

/** The ktor client engine's logger. */
public final class jw1 {
    public static final Logger a = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.engine.HttpClientEngine");
}
