package unnamed;

public final class ColorUtils {
    /** The colour at fraction between start and end, each ARGB channel blended linearly. */
    public static int blend(float fraction, int start, int end) {
        return androidx.core.graphics.ColorUtils.blendARGB(start, end, fraction);
    }
}
