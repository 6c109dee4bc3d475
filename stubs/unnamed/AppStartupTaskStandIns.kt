// Compile stand-ins for the library types that AppStartupTask (a merged class) names in its
// library branches under shrunk names, where no served library has those names: DataStore's
// SharedPreferencesMigration state (PreferencesMigration), an SQLite connection opener and its
// session (SqlDatabaseProvider, SqlDatabaseSession), a component store snapshot (AppComponentOwner,
// ComponentStore, ComponentSnapshot, ComponentState), and a plain action and request runner whose
// library was not identified (ActionHolder, PendingRequest, RequestRunner). RequestRunner.run throws.
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.atomic.AtomicReference

private fun standIn(): Nothing = throw UnsupportedOperationException("library stand-in")

interface ActionHolder {
    suspend fun action(): Any?
}

interface AppComponentOwner {
    fun componentStore(): ComponentStore
}

interface ComponentStore {
    fun load(): Any?
}

class ComponentSnapshot(val reference: AtomicReference<Any?>)

class ComponentState(val value: Any?)

/** DataStore's SharedPreferencesMigration: the preferences file, and the keys it migrated (null: all) */
class PreferencesMigration(
    val context: Context,
    val name: String,
    val preferences: Lazy<SharedPreferences>,
    val keys: MutableSet<String>?,
) {
    val migrateAction: PrefsMigrateAction get() = standIn()
    suspend fun shouldMigrate(data: Any?): Boolean = standIn()
}

interface SqlDatabaseProvider {
    fun open(): Any
}

class SqlDatabaseSession(val database: SqlDatabase)

class PendingRequest {
    // the MCP SDK's request that SwitchValueProvider rejects: its id and client
    lateinit var requestId: String
    lateinit var clientId: RequestIdentity
}

object RequestRunner {
    fun run(request: PendingRequest): Any? = standIn()
}
