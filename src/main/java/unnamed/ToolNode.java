/*
 * Tool entry with a fixed id, title and description and a growing child list; depth is always 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToolNode implements Tool {
    public final String id;
    public final String title;
    public final String description;
    public final ArrayList children;

    @Override
    public final int getDepth() {
        return 0;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final List getChildren() {
        // Returns the live list built in the constructor, not a copy, so callers adding to it
        // change this node's children.
        return this.children;
    }

    public ToolNode(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.children = new ArrayList<>();
    }
}
