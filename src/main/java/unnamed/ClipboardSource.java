/*
 * Read access to one clipboard entry: description, item and URIs, plus clearing it.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipboardSource {
    void clear();

    ClipDescription getDescription();

    Uri getHtmlUri();

    Object getItem();

    Uri getUri();
}
