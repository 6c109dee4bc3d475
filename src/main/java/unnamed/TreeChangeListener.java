package unnamed;

/** Told about the changes of the tree a list panel shows. */
public interface TreeChangeListener {
}
