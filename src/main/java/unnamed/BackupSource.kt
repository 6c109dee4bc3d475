package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device backup folder that the user picked (the settings' tree Uri), while the app holds its grant. */
class BackupSource(val context: Context) {
    suspend fun findDocument(): BackupDocument? = withContext(Dispatchers.IO) {
        val saved = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("folderUri", null)
        val tree = saved?.let(Uri::parse)
        if (tree == null || context.contentResolver.persistedUriPermissions.none { it.uri == tree && it.isWritePermission }) {
            null
        } else {
            BackupDocument(context, DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree)))
        }
    }
}
