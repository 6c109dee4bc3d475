package unnamed;

/**
 * The settings of a session's tree: its LexoRank rules.
 */
public final class TreeConfig extends RankMath {
}
