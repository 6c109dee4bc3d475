/*
 * Merges the paths of sibling contents that come before it in a parent's list into one Path.
 * consumeContents moves those contents into its own list, and resolveContents passes the call on
 * to each of them. getPath rebuilds resultPath on every call, reusing the same three Path objects.
 * Mode 0 appends every path; modes 1 to 4 split the contents into the first one and all the rest,
 * then join the two with Path.op.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Combines the paths of the contents below it according to the merge mode of its params.
 */
public final class MergePathsContent implements PathContent, PathOwner {
    public final ArrayList contents;
    public final MergePathsParams params;

    /**
     * Paths reused on every merge.
     */
    public final Path firstPath = new Path();
    public final Path remainingPath = new Path();

    /**
     * The merged path returned by getPath().
     */
    public final Path resultPath = new Path();

    public MergePathsContent(MergePathsParams params) {
        contents = new ArrayList();

        this.params = params;
    }

    @Override
    public void resolveContents(List parentSiblingContents, List parentTransformations) {
        for (int i = 0; i < contents.size(); i++) {
            ((PathContent) contents.get(i)).resolveContents(parentSiblingContents, parentTransformations);
        }
    }

    @Override
    public void consumeContents(ListIterator contentsIterator) {
        // Rewinds the iterator to this node, then keeps walking back, so contents are taken
        // nearest first: a parent list A, B, this gives contents B, A.
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {}

        while (contentsIterator.hasPrevious()) {
            ContentNode previous = (ContentNode) contentsIterator.previous();
            if (previous instanceof PathContent) {
                contents.add((PathContent) previous);
                // The taken content is removed from the parent's list, so only this object holds
                // it afterwards.
                contentsIterator.remove();
            }
        }
    }

    @Override
    public Path getPath() {
        // Cleared first, so a hidden merge or an unhandled mode returns an empty path.
        resultPath.reset();

        if (params.hidden) {
            return resultPath;
        }

        // Any index other than 0 to 4 leaves resultPath empty.
        switch (MergeModeHelper.getModeIndex(params.mode)) {
            case 0:
                for (int i = 0; i < contents.size(); i++) {
                    resultPath.addPath(((PathContent) contents.get(i)).getPath());
                }
                break;
            case 1:
                combinePaths(Path.Op.UNION);
                break;
            case 2:
                // REVERSE_DIFFERENCE subtracts firstPath from remainingPath, not the other way
                // round.
                combinePaths(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                combinePaths(Path.Op.INTERSECT);
                break;
            case 4:
                combinePaths(Path.Op.XOR);
                break;
        }

        return resultPath;
    }

    public void combinePaths(Path.Op op) {
        remainingPath.reset();
        firstPath.reset();
        // Iterate from the bottom up, leaving the first content for last.
        for (int i = contents.size() - 1; i >= 1; i--) {
            PathContent content = (PathContent) contents.get(i);

            // A group's child paths are added one by one, each moved by the group's matrix first.
            if (content instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) content;
                List pathList = contentGroup.getContents();
                for (int j = pathList.size() - 1; j >= 0; j--) {
                    Path path = ((PathContent) pathList.get(j)).getPath();
                    Matrix matrix = contentGroup.matrix;

                    if (contentGroup.transform != null) {
                        matrix = contentGroup.transform.getMatrix();
                    } else {
                        // Without a transform, the group's own matrix is reset to identity, so its
                        // paths stay where they are.
                        matrix.reset();
                    }

                    path.transform(matrix);
                    remainingPath.addPath(path);
                }
            } else {
                remainingPath.addPath(content.getPath());
            }
        }

        // Index 0 must exist; with no contents this throws IndexOutOfBoundsException in modes 1 to
        // 4.
        PathContent content = (PathContent) contents.get(0);

        if (content instanceof ContentGroup) {
            ContentGroup contentGroup = (ContentGroup) content;
            List pathList = contentGroup.getContents();
            for (int j = 0; j < pathList.size(); j++) {
                Path path = ((PathContent) pathList.get(j)).getPath();
                Matrix matrix = contentGroup.matrix;
                if (contentGroup.transform != null) {
                    matrix = contentGroup.transform.getMatrix();
                } else {
                    matrix.reset();
                }
                path.transform(matrix);
                firstPath.addPath(path);
            }
        } else {
            firstPath.set(content.getPath());
        }

        // With contents B, A and INTERSECT, resultPath keeps only the area covered by both B and
        // A.
        resultPath.op(firstPath, remainingPath, op);
    }
}
