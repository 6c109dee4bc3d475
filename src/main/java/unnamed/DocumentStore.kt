package unnamed

import android.content.Context

/** The device backup folder's documents, reached through the storage access framework from [context]. */
class DocumentStore(val context: Context)
