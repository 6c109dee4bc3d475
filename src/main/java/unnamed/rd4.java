package unnamed;

/**
 * Abstract holder whose only member is the key list below.
 */
public abstract class rd4 {
    // JSON keys read for a fill shape.
    public static final w51 a = w51.X0("nm", "c", "o", "fillEnabled", "r", "hd");
}
