/*
 * Keeps a forest of nodes indexed by id, with each sibling list ordered by a rank string. The
 * constructor copies the given nodes through the factory and links every child into its parent's
 * child list. It rejects duplicate ids, missing parents, parent cycles and repeated ranks among
 * siblings, and sorts each list. addNode and moveNode check the request with validateMove, post a
 * description to the observer, then hand off to insertNode, which derives a rank from the
 * neighbours through rankAt and splices the node in. removeNode drops a whole subtree. Every
 * mutation updates the id map and the sibling lists together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class NodeTree implements Iterable, KMappedMarker {
    /**
     * Receives a text description of each add, move and removal, posted before the tree changes.
     */
    public final MainThreadPoster observer;
    public final NodeFactory nodeFactory;
    /**
     * Insertion order follows the input list, so the constructor's passes visit nodes in that
     * order.
     */
    public final LinkedHashMap<String, MutableTreeNode> nodesById;
    /**
     * Nodes without a parent id. They are sorted by rank at construction, and getChildren(null)
     * returns this list itself.
     */
    public final ArrayList roots;

    public NodeTree(List initialNodes, NodeFactory nodeFactory, RankMath comparator, MainThreadPoster observer) {
        this.nodeFactory = nodeFactory;
        this.observer = observer;
        nodesById = new LinkedHashMap<>();
        roots = new ArrayList<>();
        for (TreeNode initialNode : (List<TreeNode>) initialNodes) {
            // The tree stores the factory's copy. A non-null result from put means the id already
            // appeared earlier in the input.
            MutableTreeNode stored = nodeFactory.fromNode(initialNode);
            if (this.nodesById.put(initialNode.getId(), stored) != null) {
                String message = MergeModeHelper.concat("Duplicate node id ", initialNode.getId());
                Logger.reportInvalidArgument(message);
                throw null;
            }
        }
        // link every node to its parent, collecting the roots
        Iterator<MutableTreeNode> it = this.nodesById.values().iterator();
        while (it.hasNext()) {
            MutableTreeNode previousNode = it.next();
            String parentId = previousNode.getParentId();
            // A null parent id makes the node a root. Otherwise the parent must be in the map, so
            // every referenced parent has to be part of the input.
            if (parentId == null) {
                this.roots.add(previousNode);
            } else {
                MutableTreeNode parent = this.nodesById.get(parentId);
                if (parent == null) {
                    String message = HashUtil.concat("Missing parent ", parentId, " for ", previousNode.getId());
                    Logger.reportInvalidState(message);
                    throw null;
                }
                List<MutableTreeNode> siblings = parent.getChildren();
                ListUtils.asMutable(siblings);
                // Children are appended in map order here; the third pass puts them in rank order.
                siblings.add(previousNode);
            }
        }
        // walk each parent chain to reject cycles
        Iterator<MutableTreeNode> it2 = this.nodesById.values().iterator();
        while (it2.hasNext()) {
            MutableTreeNode node = it2.next();
            // The visited set starts with the node's own id, so a chain that returns to the node
            // or repeats any id makes add return false. Example: A has parent B and B has parent
            // A. Starting from A the set is {A}, B is added, then B's parent A is already present,
            // so a cycle is reported.
            Set<String> visitedIds = SetHelpers.mutableSetOf(new String[]{node.getId()});

            String parentId = node.getParentId();
            while (parentId != null) {
                if (visitedIds.add(parentId)) {
                    MutableTreeNode parent = nodesById.get(parentId);
                    if (parent != null) {
                        parentId = parent.getParentId();
                    } else {
                        Logger.reportInvalidState(MergeModeHelper.concat("Missing parent in chain for ", node.getId()));
                        throw null;
                    }
                } else {
                    String message = MergeModeHelper.concat("Cycle at ", node.getId());
                    Logger.reportInvalidState(message);
                    throw null;
                }
            }
        }
        // Sorts each child list by rank, then requires every child rank in it to be distinct.
        Iterator<MutableTreeNode> it3 = this.nodesById.values().iterator();
        while (it3.hasNext()) {
            MutableTreeNode parent = it3.next();
            List childList = parent.getChildren();
            if (childList.size() > 1) {
                SortHelpers.sortWith(childList, new RankComparator(9));
            }
            Iterable<TreeNode> children = parent.getChildren();
            ArrayList ranks = new ArrayList(CollectionHelpers.sizeOrDefault(children, 10));
            for (TreeNode child : children) {
                ranks.add(child.getRank());
            }
            // Fewer distinct normalized ranks than children means two siblings share a rank.
            if (ListIndexChecks.toSet(ListIndexChecks.normalize(ranks)).size() != parent.getChildren().size()) {
                String message = MergeModeHelper.concat("Duplicate child LexoRank below ", parent.getId());
                Logger.reportInvalidArgument(message);
                throw null;
            }
        }
        ArrayList<MutableTreeNode> roots = this.roots;
        // Roots get the same sort and the same uniqueness check as child lists.
        if (roots.size() > 1) {
            SortHelpers.sortWith(roots, new RankComparator(10));
        }
        ArrayList<MutableTreeNode> sortedRoots = this.roots;
        ArrayList rootRanks = new ArrayList(CollectionHelpers.sizeOrDefault(sortedRoots, 10));
        for (MutableTreeNode root : sortedRoots) {
            rootRanks.add(root.getRank());
        }
        if (ListIndexChecks.toSet(ListIndexChecks.normalize(rootRanks)).size() != this.roots.size()) {
            Logger.reportInvalidState("Duplicate root LexoRank");
            throw null;
        }
    }

    /**
     * A new id cannot be an ancestor of its parent, so the cycle walk is skipped. Here
     * validateMove only checks self-reference and that the parent exists.
     */
    public final MutableTreeNode addNode(String nodeId, String parentId) {
        if (nodesById.containsKey(nodeId)) {
            throw new TreeOperationException(TreeError.NODE_ALREADY_EXISTS);
        }
        validateMove(nodeId, parentId, null, false);
        String message = HashUtil.concat("Create ", nodeId, " at ", parentId);
        observer.post(this, message);
        // With no sibling given, insertNode appends to the end of the roots when parentId is null,
        // but puts a new child first under a parent.
        return insertNode(nodeId, parentId, null);
    }

    public final MutableTreeNode getNode(String nodeId) {
        MutableTreeNode node = this.nodesById.get(nodeId);
        // Unknown ids raise NODE_NOT_FOUND instead of returning null.
        if (node == null) {
            throw new TreeOperationException(TreeError.NODE_NOT_FOUND);
        }
        return node;
    }

    /**
     * The rank for a node placed at insertAt among siblings with these ranks, in rank order; the
     * projections of the tree compute their ranks with it too.
     */
    public static String rankAt(List<String> ranks, int insertAt) {
        TaggedValue pair;
        // With no siblings, the rank comes from the first default bucket: its minimum value
        // combined with its middle value.
        if (ranks.isEmpty()) {
            RankSystem system = RankValue.system;
            RankValue lowest = RankFactory.create(RankBucket.defaults[0], RankValue.minimum);
            RankBucket bucket = lowest.bucket;
            RankValue initial = lowest.combine(RankFactory.create(bucket, RankValue.middle));
            pair = new TaggedValue(6, initial);
        } else {
            // Appending takes the successor of the last rank, inserting at 0 takes the predecessor
            // of the first, and any other position takes a rank between the two neighbours.
            // Example: for ranks [a, b, c], insertAt 3 gives the rank after c and insertAt 1 gives
            // a rank between a and b.
            pair = insertAt == ranks.size()
                ? RankMath.parse((String) ListIndexChecks.last(ranks)).next()
                : insertAt == 0
                    ? RankMath.parse((String) ListIndexChecks.first(ranks)).previous()
                    : RankMath.between(RankMath.parse(ranks.get(insertAt - 1)), RankMath.parse(ranks.get(insertAt)));
        }
        return ((RankValue) pair.value).text;
    }

    public final MutableTreeNode insertNode(String nodeId, String afterId, String beforeId) {
        int insertAt;
        // afterId is used as the parent id, and beforeId names the sibling to follow.
        List<MutableTreeNode> siblings = getChildren(afterId);
        if (beforeId != null) {
            // insert right behind the given sibling, or first when it is absent
            Iterator<MutableTreeNode> iterator = siblings.iterator();
            int index = -1;
            int position = 0;
            while (iterator.hasNext()) {
                if (ObjectsUtil.areEqual(iterator.next().getId(), beforeId)) {
                    index = position;
                    break;
                }
                position++;
            }
            // A sibling that is not found leaves index at -1, so insertAt becomes 0. Example:
            // siblings [x, y, z] with beforeId y give index 1 and insertAt 2, which lands between
            // y and z.
            insertAt = index + 1;
        } else if (afterId == null) {
            insertAt = siblings.size();
        } else {
            insertAt = 0;
        }
        // Ranks are read in list order, which is rank order as long as each list stays sorted.
        List<String> ranks = new ArrayList<>();
        for (MutableTreeNode sibling : siblings) {
            ranks.add(sibling.getRank());
        }
        String rank = rankAt(ranks, insertAt);
        // If the computed rank already exists among the siblings, the collision is logged and null
        // is returned before the map or the list changes.
        if (!siblings.isEmpty()) {
            Iterator<MutableTreeNode> it = siblings.iterator();
            while (it.hasNext()) {
                if (ObjectsUtil.areEqual(it.next().getRank(), rank)) {
                    String message = MergeModeHelper.concat("Duplicate LexoRank ", rank);
                    Logger.report(message);
                    return null;
                }
            }
        }
        // moveNode reaches this point with an existing node, which is reused. Otherwise a new node
        // is created and registered.
        MutableTreeNode node = this.nodesById.get(nodeId);
        if (node == null) {
            node = this.nodeFactory.create(nodeId, afterId, rank);
            this.nodesById.put(nodeId, node);
        }
        node.setParentId(afterId);
        node.setRank(rank);
        siblings.add(insertAt, node);
        // previousId points at the sibling just before the new position, or is null at the front.
        node.setPreviousId(insertAt == 0 ? null : siblings.get(insertAt - 1).getId());
        return node;
    }

    @Override
    public final Iterator iterator() {
        return this.roots.iterator();
    }

    public final MutableTreeNode moveNode(String id, String dropId, String insertAfterId) {
        if (!nodesById.containsKey(id)) {
            throw new TreeOperationException(TreeError.NODE_NOT_FOUND);
        }
        // The cycle walk is on here because an existing node could otherwise be moved beneath its
        // own descendant.
        validateMove(id, dropId, insertAfterId, true);
        String message = TextUtil.builder("Move ", id, " to ", dropId, " after ").append(insertAfterId).toString();
        observer.post(this, message);
        MutableTreeNode node = getNode(id);
        List<MutableTreeNode> siblings = getChildren(node.getParentId());
        // Detaching first keeps the node out of the rank list and the index count inside
        // insertNode. The node is then neither counted as its own neighbour nor left in two
        // places.
        siblings.remove(node);
        return insertNode(id, dropId, insertAfterId);
    }

    public final List<MutableTreeNode> getChildren(String parentId) {
        // For null the roots field itself is returned, so callers that add or remove entries
        // change the tree's roots directly.
        if (parentId == null) {
            return this.roots;
        }
        List<MutableTreeNode> children = getNode(parentId).getChildren();
        ListUtils.asMutable(children);
        return children;
    }

    public final void removeNode(String id) {
        // The message is posted before the lookup, so it is sent even when the id is unknown and
        // getNode then throws.
        String message = "Remove ".concat(id);
        observer.post(this, message);
        MutableTreeNode node = getNode(id);

        ArrayList<String> idsToRemove = new ArrayList<>();
        // Collects the node and all its descendants so the whole subtree leaves the map. Only the
        // top node needs unlinking from its sibling list.
        collectIds(idsToRemove, getNode(id));
        List<MutableTreeNode> siblings = getChildren(node.getParentId());
        siblings.remove(node);
        for (String removedId : idsToRemove) {
            nodesById.remove(removedId);
        }
    }

    public final void validateMove(String nodeId, String oldParentId, String newAncestorId, boolean checkCycle) {
        // SELF_REFERENCE covers a node named as its own parent or as the sibling it should follow.
        if (ObjectsUtil.areEqual(nodeId, oldParentId) || ObjectsUtil.areEqual(nodeId, newAncestorId)) {
            throw new TreeOperationException(TreeError.SELF_REFERENCE);
        }
        if (oldParentId != null && !this.nodesById.containsKey(oldParentId)) {
            throw new TreeOperationException(TreeError.PARENT_NOT_FOUND);
        }
        // The sibling to follow must exist and must already sit under the same parent.
        if (newAncestorId != null) {
            MutableTreeNode newAncestor = this.nodesById.get(newAncestorId);
            if (newAncestor == null) {
                throw new TreeOperationException(TreeError.AFTER_NODE_NOT_FOUND);
            }
            if (!ObjectsUtil.areEqual(newAncestor.getParentId(), oldParentId)) {
                throw new TreeOperationException(TreeError.AFTER_NODE_HAS_DIFFERENT_PARENT);
            }
        }
        if (checkCycle) {
            // Walks up from the target parent; meeting nodeId means the target lies inside the
            // node's subtree. Example: with B a child of A, moving A under B starts at B, steps to
            // A and throws CYCLE. The walk ends at a root or at an unknown id.
            String ancestorId = oldParentId;
            while (ancestorId != null) {
                if (ancestorId.equals(nodeId)) {
                    throw new TreeOperationException(TreeError.CYCLE);
                }
                MutableTreeNode ancestor = this.nodesById.get(ancestorId);
                if (ancestor != null) {
                    ancestorId = ancestor.getParentId();
                    continue;
                }
                ancestorId = null;
            }
        }
    }

    /**
     * Pre-order: each id is added before its children's ids, and the recursion goes as deep as the
     * subtree.
     */
    public static void collectIds(ArrayList ids, TreeNode node) {
        ids.add(node.getId());
        Iterator<TreeNode> it = node.getChildren().iterator();
        while (it.hasNext()) {
            collectIds(ids, it.next());
        }
    }
}
