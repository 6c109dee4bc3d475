/*
 * A batch of operations on one tree, reported under that tree's id as its name.
 */
package unnamed;

import java.util.List;

/**
 * Several operations applied together, as one undo step.
 */
public final class BatchOperation implements NamedValue {
    public final String tree;
    public final List<NamedValue> operations;

    public BatchOperation(String tree, List<NamedValue> operations) {
        // getClass() throws NullPointerException on a null tree or list before either is stored.
        tree.getClass();
        operations.getClass();
        this.tree = tree;
        this.operations = operations;
    }

    @Override
    public String getName() {
        return tree;
    }
}
