package unnamed;

/** Joins three strings, as the compiled string templates do. */
public final class l83 {
    public static String l(String first, String second, String third) {
        return first + second + third;
    }
}
