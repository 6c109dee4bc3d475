/*
 * Joins strings and folds a string's or object's hash into a running int: each fold adds the hash,
 * then multiplies by the factor, wrapping on overflow.
 */
package unnamed;

public final class HashUtil {
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** The prefix followed by the value's text. */
    public static String hash(Object value, String prefix) {
        return prefix + value;
    }

    /**
     * Same fold as mix and the String combineHash: hash 1, factor 31 and value "a" (hash 97) give
     * 98 * 31 = 3038.
     */
    public static int e(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int combineHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static String surround(char prefix, String suffix, String value) {
        return prefix + value + suffix;
    }

    /**
     * The object comes first in this overload; a null value throws, since hashCode is called on
     * it.
     */
    public static int combineHash(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int mix(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** The prefix followed by the number. */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
