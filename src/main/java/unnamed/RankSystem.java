package unnamed;

/**
 * Base 36, the digits of a LexoRank.
 */
public final class RankSystem extends DigitAlphabet {
    public RankSystem() {
        super("0123456789abcdefghijklmnopqrstuvwxyz".toCharArray());
    }
}
