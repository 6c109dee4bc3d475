/*
 * Walks one directory level: next() returns each entry listed under the root, then the root
 * itself, then null. The listing is made lazily on the first call. A failed listing (null from
 * listFiles) is recorded so it is never retried, and the root is still returned.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileEntry {
    public File[] children;
    public boolean listingFailed;
    public int index;
    public boolean rootVisited;

    public FileTreeIterator(File root) {
        super(root);
    }

    @Override
    public final File next() {
        boolean failed = this.listingFailed;
        File root = this.file;
        // listingFailed keeps a null listing from triggering listFiles again on every call.
        if (!failed && this.children == null) {
            this.children = root.listFiles();
            if (this.children == null) {
                this.listingFailed = true;
            }
        }
        File[] children = this.children;
        if (children != null && this.index < children.length) {
            children.getClass();
            int i = this.index;
            this.index = i + 1;
            return children[i];
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return root;
        }
        return null;
    }
}
