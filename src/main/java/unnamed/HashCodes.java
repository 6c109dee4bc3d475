package unnamed;

import java.util.Objects;

public final class HashCodes {
    /**
     * Hash of a value from min..max (zero included) together with one more object.
     */
    public static int combine(int min, int zero, int max, int value, Object other) {
        return (value - min) * 31 + Objects.hashCode(other);
    }
}
