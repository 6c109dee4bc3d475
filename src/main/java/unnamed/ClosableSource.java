/*
 * Combines ReadSource with Closeable and adds getSource, which returns the TreeSettings behind the
 * source.
 */
package unnamed;

import java.io.Closeable;

public interface ClosableSource extends Closeable, ReadSource {

    TreeSettings getSource();

}
