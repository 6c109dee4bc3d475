// Compile stand-ins for the library pieces that TaskRunner (a merged class) runs in kinds no app
// code builds: a resolver lookup (1), an array as a collection (2), the CIO request's header list
// (3), an index-valued set (5), an in-memory database opener (9), a delayed periodic task (13), a
// notification state source (14), a chunked list (15), a file registry lock (16), a latch (19),
// SQLite open-helper settings (20), a session check (22), a described value (24), a weak
// reconciler reference (25). Calling their functions throws.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.ktor.http.Headers
import java.lang.ref.Reference
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.StateFlow

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

interface KeyResolver {
    fun resolve(key: Any?): Any?
}

class LookupPair(val resolver: KeyResolver, val key: Any?)

class ArrayCollection(val values: Array<Any?>) : AbstractCollection<Any?>() {
    override val size: Int get() = values.size

    override fun iterator(): Iterator<Any?> = values.iterator()
}

class HeaderList(val headers: Headers)

interface IndexSource {
    fun indices(): Iterable<Int>
}

interface ValueSetSource {
    val initialValues: Collection<String>
    val indexSource: IndexSource

    fun valueAt(index: Int): Any?
}

class ValueSetHolder(val source: ValueSetSource)

interface DatabaseOpener {
    fun open(name: String): Any?
}

class PeriodicTask(val owner: Any?) {
    fun start(delayMillis: Long, periodMillis: Long): Unit = standIn()
}

interface NotificationSource {
    fun state(): StateFlow<*>
}

class ChunkNode(val items: Any?, val previous: Any?, val totalSize: Int)

class NodeHolder(val head: ChunkNode?)

object FileCache {
    @JvmField val lock = Any()
    @JvmField val openPaths = LinkedHashSet<String>()
}

class LatchHolder(val latch: CountDownLatch)

class HelperConfig(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
) {
    var writeAheadLoggingEnabled = false
}

class IndexedFactory(val kind: Int)

class DatabaseOpenHelper(
    context: Context,
    name: String?,
    val dbRef: IndexedFactory,
    val callback: SupportSQLiteOpenHelper.Callback,
    val allowDataLossOnRecovery: Boolean,
) : SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase): Unit = standIn()

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int): Unit = standIn()
}

interface CheckedSession {
    fun isOpen(): Boolean

    fun isExpired(): Boolean
}

class SessionCheck(val session: CheckedSession)

interface Describable {
    fun describe(): String
}

class ReconcilerProvider(val reference: Reference<*>)
