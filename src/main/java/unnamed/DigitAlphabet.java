package unnamed;

/**
 * The digits of a numeral system, lowest first; the base is their count.
 */
public class DigitAlphabet {
    public final char[] symbols;

    public DigitAlphabet(char[] symbols) {
        this.symbols = symbols;
    }

    public final int base() {
        return symbols.length;
    }

    public final int digitOf(char symbol) {
        for (int i = 0; i < symbols.length; i++) {
            if (symbols[i] == symbol) {
                return i;
            }
        }
        throw new IllegalArgumentException("Not a digit: " + symbol);
    }
}
