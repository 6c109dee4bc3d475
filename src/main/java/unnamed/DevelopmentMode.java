/*
 * Reads the io.ktor.development system property once at class load; only a value parsing as true
 * sets the flag.
 */
package unnamed;

public abstract class DevelopmentMode {
    public static final boolean DEVELOPMENT_MODE;

    static {
        String property = System.getProperty("io.ktor.development");
        boolean enabled = true;
        if (property == null || !Boolean.parseBoolean(property)) {
            enabled = false;
        }
        DEVELOPMENT_MODE = enabled;
    }
}
