package unnamed;

import java.util.List;

/**
 * A node of a plan tree: its place (parent and LexoRank among its siblings) and its content.
 */
public interface TreeNode {
    String getId();

    String getParentId();

    String getRank();

    String getText();

    int getPriority();

    int getChecked();

    Schedule getSchedule();

    List getChildren();

    List<TreeNode> children();
}
