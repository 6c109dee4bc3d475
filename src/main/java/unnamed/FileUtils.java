package unnamed;

import java.io.File;

public abstract class FileUtils extends wa0 {

    // Returns true only if every walked file was deleted or no longer exists.
    public static boolean deleteRecursively(File root) {
        s01 topDown = new s01(root);
        a0 iterator = new r01(topDown);

        boolean result = true;
        while(iterator.hasNext()) {
            File f = (File)iterator.next();
            // Once result turns false it stays false. A file that failed to delete but no longer
            // exists still counts as deleted.
            if (!f.delete() && f.exists() || !result) {
                result = false;
                continue;
            }

            result = true;
        }

        return result;
    }

    protected FileUtils() {
        super(0);
    }
}
