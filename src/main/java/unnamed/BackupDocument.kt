/*
 * Wraps a document in the backup folder tree; listing a folder passes each child's display name
 * along, so reading a child's name needs no second query.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract

/** A document of the device backup folder's tree, reached through [context]'s content resolver. */
class BackupDocument(val context: Context, val uri: Uri, knownName: String? = null) {
    /**
     * Read once on first use; null when there is no cursor or no row.
     */
    val name: String? by lazy {
        knownName ?: context.contentResolver.query(uri, arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME), null as Bundle?, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
    }

    /** The documents in this folder. */
    fun list(): List<BackupDocument> {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri))
        val columns = arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        val documents = ArrayList<BackupDocument>()
        // With no cursor, the folder lists as empty.
        context.contentResolver.query(children, columns, null as Bundle?, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column 0 is the child's id and column 1 its display name, matching the columns
                // above.
                documents.add(BackupDocument(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)), cursor.getString(1)))
            }
        }
        return documents
    }
}
