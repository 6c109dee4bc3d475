package unnamed

/** What a backed-up database must be: its user_version, Room identity hash and each table's columns. */
class DatabaseSpec(@JvmField val version: Int, @JvmField val identityHash: String, @JvmField val tables: Map<*, *>)
