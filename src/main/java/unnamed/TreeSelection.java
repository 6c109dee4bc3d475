package unnamed;

/**
 * The editor's selection over the tree's catalog. Its changes are made under lock; refresh brings
 * it up to date after the catalog changes.
 */
public abstract class TreeSelection {
    public final Object lock = new Object();

    public abstract void refresh();
}
