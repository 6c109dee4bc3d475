/*
 * Describes four separate SQLite schemas to the RoomOpenDelegate base, and creates, drops, opens
 * and checks whichever one it was built for. Each secondary constructor fixes an integer variant
 * together with a schema version and two hash strings, and every override then branches on that
 * variant to pick its tables. createAllTables writes the tables, their indexes and a master row
 * holding the identity hash. onValidateSchema rebuilds an expected description of each table and
 * compares it with what TableInfoReader reads back from the file. onOpen does any per-schema
 * connection setup and then hands off to the matching database class.
 */
package unnamed

import app.plantree.filters.FiltersInfoDatabase_Impl
import app.plantree.hierarchy.HierarchyDatabase_Impl
import app.plantree.history.JournalDatabase_Impl
import app.plantree.node.NodeDatabase_Impl

/**
 * The primary constructor is private, so a variant can only be set together with the database type
 * its secondary constructor takes. The casts in onOpen depend on that pairing holding for every
 * instance.
 */
class RoomSchemaDelegate private constructor(
    variant: Int,
    database: DatabaseHost,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : RoomOpenDelegate(version, identityHash, legacyHash) {

    /**
     * Kept as the general DatabaseHost type and narrowed by a cast in onOpen according to variant;
     * it is assigned once in the init block and never reassigned.
     */
    @JvmField
    val database: DatabaseHost

    /**
     * Filters schema: variant 0, version 1. The identityHash given here is the same string that
     * the variant 0 branch of createAllTables writes into room_master_table.
     */
    constructor(impl: FiltersInfoDatabase_Impl) : this(
        variant = 0,
        database = impl,
        version = 1,
        identityHash = "85a0118789530489d0c8d8ed300c50f9",
        legacyHash = "e1d143b4b1c83d62c63326fb1c4efce2",
    )

    /**
     * Hierarchy schema: variant 1, version 1, whose two tables are created, dropped and validated
     * together.
     */
    constructor(impl: HierarchyDatabase_Impl) : this(
        variant = 1,
        database = impl,
        version = 1,
        identityHash = "f607cd3555b27f8fe4a3834d7ceba709",
        legacyHash = "7da24743688e0e3557331cf0d39e63bc",
    )

    /**
     * Journal schema: variant 2, version 2, a single table with three indexes.
     */
    constructor(impl: JournalDatabase_Impl) : this(
        variant = 2,
        database = impl,
        version = 2,
        identityHash = "22003d6de83bb4f42500961cbe0c5eb4",
        legacyHash = "644ebb702d52e1e768c1926504ad8f2a",
    )

    /**
     * Nodes schema: variant 3, version 2. This is the only constructor that produces 3, and 3 is
     * the value that reaches every else branch below.
     */
    constructor(impl: NodeDatabase_Impl) : this(
        variant = 3,
        database = impl,
        version = 2,
        identityHash = "eaedc46b5847991414af78909007db79",
        legacyHash = "60221cb970b8bb905bfe5c97658ae630",
    )

    // Which schema this delegate describes: 0 filters, 1 hierarchy, 2 journal, otherwise nodes.
    @JvmField
    val variant: Int

    init {
        this.variant = variant
        this.database = database
    }

    /**
     * Builds the schema for the current variant. Every CREATE uses IF NOT EXISTS, so running it on
     * a file that already has the tables leaves them untouched. The final INSERT OR REPLACE
     * rewrites the row with id 42, so repeating the call still leaves exactly one master row, and
     * it always holds this variant's hash.
     */
    override fun createAllTables(db: SqlDatabase) {
        when (variant) {
            0 -> {
                // planTreeId is the only key, so the table holds at most one filters row per
                // planTreeId.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `filters` (`planTreeId` TEXT NOT NULL, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `lexorank` TEXT NOT NULL, PRIMARY KEY(`planTreeId`))")
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                execSQL(db,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85a0118789530489d0c8d8ed300c50f9')")
            }

            1 -> {
                // The key is the pair (planTreeId, nodeId), so the same nodeId may appear once
                // under each planTreeId. Validation expects planTreeId at key position 1 and
                // nodeId at position 2 to match this clause.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `hierarchy` (`nodeId` TEXT NOT NULL, `planTreeId` TEXT NOT NULL, `parent` TEXT, `childrenState` INTEGER NOT NULL, `lexorank` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`planTreeId`, `nodeId`))")
                // Holds at most one sequence value per planTreeId because planTreeId is the whole
                // key.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `hierarchy_materialization_cursor` (`planTreeId` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`planTreeId`))")
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                execSQL(db,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f607cd3555b27f8fe4a3834d7ceba709')")
            }

            2 -> {
                // sequence is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when a row
                // is inserted without one. The columns without NOT NULL are the ones validation
                // marks as nullable.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `journal` (`sequence` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commandId` TEXT NOT NULL, `indexInCommand` INTEGER NOT NULL, `treeId` TEXT NOT NULL, `nodeId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `parentId` TEXT, `afterNodeId` TEXT, `lexorank` TEXT, `text` TEXT, `longValue` INTEGER, `intValue` INTEGER, `weekDaysMask` INTEGER, `effectiveDay` INTEGER, `scheduledDay` INTEGER, `occurredAt` INTEGER NOT NULL, `readyAt` INTEGER NOT NULL, `status` TEXT NOT NULL, `errorCode` TEXT)")
                execSQL(db,
                    "CREATE INDEX IF NOT EXISTS `index_journal_status_sequence` ON `journal` (`status`, `sequence`)")
                execSQL(db,
                    "CREATE INDEX IF NOT EXISTS `index_journal_treeId_nodeId_eventType_status` ON `journal` (`treeId`, `nodeId`, `eventType`, `status`)")
                // Because this index is UNIQUE, a second insert with the same commandId and
                // indexInCommand, for example "c" with 0 twice, fails with a constraint error
                // instead of adding a row.
                execSQL(db,
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_journal_commandId_indexInCommand` ON `journal` (`commandId`, `indexInCommand`)")
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                execSQL(db,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22003d6de83bb4f42500961cbe0c5eb4')")
            }

            else -> {
                // nodeId alone is the key here, so the same node cannot appear twice in this
                // table.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `nodes` (`nodeId` TEXT NOT NULL, `text` TEXT NOT NULL, `parent` TEXT, `lexorank` TEXT NOT NULL, `scheduledDay` INTEGER, `timestamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `childrenState` INTEGER NOT NULL, PRIMARY KEY(`nodeId`))")
                // The key (nodeId, epochDay) allows one row per node per day. With ON DELETE
                // CASCADE, deleting a nodes row also deletes its rows here, but SQLite only
                // enforces that while foreign keys are on, which onOpen arranges for this variant.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `node_completion_days` (`nodeId` TEXT NOT NULL, `epochDay` INTEGER NOT NULL, PRIMARY KEY(`nodeId`, `epochDay`), FOREIGN KEY(`nodeId`) REFERENCES `nodes`(`nodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                execSQL(db,
                    "CREATE INDEX IF NOT EXISTS `index_node_completion_days_nodeId` ON `node_completion_days` (`nodeId`)")
                // Rows are keyed by (nodeId, startDay). endDayExclusive may be NULL. Like
                // completion days, these rows cascade away with their node when foreign keys are
                // on.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `node_recurrence_intervals` (`nodeId` TEXT NOT NULL, `startDay` INTEGER NOT NULL, `endDayExclusive` INTEGER, `weekDaysMask` INTEGER NOT NULL, PRIMARY KEY(`nodeId`, `startDay`), FOREIGN KEY(`nodeId`) REFERENCES `nodes`(`nodeId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                execSQL(db,
                    "CREATE INDEX IF NOT EXISTS `index_node_recurrence_intervals_nodeId` ON `node_recurrence_intervals` (`nodeId`)")
                // Keyed by an integer id instead of a tree id, unlike the hierarchy cursor table.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS `node_materialization_cursor` (`id` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The master table is created after the data tables, and the identity hash written
                // next matches the nodes constructor's identityHash.
                execSQL(db,
                    "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                execSQL(db,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eaedc46b5847991414af78909007db79')")
            }
        }
    }

    /**
     * No variant needs extra work after creation; the tables come entirely from createAllTables.
     */
    override fun onCreate(db: SqlDatabase) {
    }

    /**
     * No variant needs any work after a migration finishes.
     */
    override fun onPostMigrate(db: SqlDatabase) {
    }

    /**
     * Drops only this variant's data tables. room_master_table is left in place, and IF EXISTS
     * keeps a missing table from causing an error.
     */
    override fun dropAllTables(db: SqlDatabase) {
        when (variant) {
            0 -> {
                execSQL(db,
                    "DROP TABLE IF EXISTS `filters`")
            }

            1 -> {
                execSQL(db,
                    "DROP TABLE IF EXISTS `hierarchy`")
                execSQL(db,
                    "DROP TABLE IF EXISTS `hierarchy_materialization_cursor`")
            }

            2 -> {
                execSQL(db,
                    "DROP TABLE IF EXISTS `journal`")
            }

            else -> {
                execSQL(db,
                    "DROP TABLE IF EXISTS `nodes`")
                execSQL(db,
                    "DROP TABLE IF EXISTS `node_completion_days`")
                execSQL(db,
                    "DROP TABLE IF EXISTS `node_recurrence_intervals`")
                execSQL(db,
                    "DROP TABLE IF EXISTS `node_materialization_cursor`")
            }
        }
    }

    /**
     * Each cast relies on the constructor pairing of variant and database type. A delegate whose
     * variant did not match its database would throw ClassCastException here.
     */
    override fun onOpen(db: SqlDatabase) {
        when (variant) {
            0 -> {
                (database as FiltersInfoDatabase_Impl).runOnOpen(db)
            }

            1 -> {
                (database as HierarchyDatabase_Impl).runOnOpen(db)
            }

            2 -> {
                (database as JournalDatabase_Impl).runOnOpen(db)
            }

            else -> {
                execSQL(db,
                    "PRAGMA foreign_keys = ON")
                (database as NodeDatabase_Impl).runOnOpen(db)
            }
        }
    }

    /**
     * All four branches make the same call, so the variant does not change what happens before a
     * migration.
     */
    override fun onPreMigrate(db: SqlDatabase) {
        when (variant) {
            0 -> {
                SchemaUtil.dropTriggers(db)
            }

            1 -> {
                SchemaUtil.dropTriggers(db)
            }

            2 -> {
                SchemaUtil.dropTriggers(db)
            }

            else -> {
                SchemaUtil.dropTriggers(db)
            }
        }
    }

    /**
     * Checks the variant's tables one at a time against descriptions built here. The first table
     * whose read-back description differs ends the method with a failed result naming the table
     * and its entity class, followed by the expected and found descriptions. Later tables are then
     * not checked. A success result with a null message comes back only after every table matches.
     */
    override fun onValidateSchema(db: SqlDatabase): ValidationResult {
        when (variant) {
            0 -> {
                val columns: MutableMap<String, ColumnInfo> =
                    LinkedHashMap<String, ColumnInfo>()
                // The boolean matches the column's NOT NULL in the CREATE statement. The integer
                // is the column's place in the PRIMARY KEY clause, with 0 for columns outside the
                // key, so planTreeId gets 1 as the sole key column.
                columns.put("planTreeId",
                    ColumnInfo("planTreeId", "TEXT", true, 1, null, 1))
                columns.put("title",
                    ColumnInfo("title", "TEXT", true, 0, null, 1))
                columns.put("color",
                    ColumnInfo("color", "INTEGER", true, 0, null, 1))
                columns.put("lexorank",
                    ColumnInfo("lexorank", "TEXT", true, 0, null, 1))
                val foreignKeys: MutableSet<ForeignKeyInfo> =
                    LinkedHashSet<ForeignKeyInfo>()
                val indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                val expected: TableInfo = TableInfo("filters", columns, foreignKeys, indices)
                val found: TableInfo = TableInfoReader.read(db, "filters")
                // On a mismatch, the message is built from the table name, the entity class name
                // and both descriptions, each on its own line.
                if (!expected.equals(found)) {
                    return ValidationResult(false,
                        "filters(app.plantree.filters.FiltersInfoEntity).\n" + " Expected:\n" + expected + "\n" + " Found:\n" + found)
                }
                return ValidationResult(true, null)
            }

            1 -> {
                // Each run block scopes its own _columns, _foreignKeys and _indices so the next
                // table can reuse those names. Because run is inline, the return inside it exits
                // onValidateSchema itself, not just the block.
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    // Although nodeId is listed first, it has key position 2, because the CREATE
                    // statement declares PRIMARY KEY(planTreeId, nodeId). planTreeId therefore
                    // gets 1.
                    _columns.put("nodeId",
                        ColumnInfo("nodeId", "TEXT", true, 2, null, 1))
                    _columns.put("planTreeId",
                        ColumnInfo("planTreeId", "TEXT", true, 1, null, 1))
                    // false because parent has no NOT NULL in the hierarchy DDL, so it may hold
                    // NULL.
                    _columns.put("parent",
                        ColumnInfo("parent", "TEXT", false, 0, null, 1))
                    _columns.put("childrenState",
                        ColumnInfo("childrenState", "INTEGER", true, 0, null, 1))
                    _columns.put("lexorank",
                        ColumnInfo("lexorank", "TEXT", true, 0, null, 1))
                    _columns.put("timestamp",
                        ColumnInfo("timestamp", "INTEGER", true, 0, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    val _expected: TableInfo =
                        TableInfo("hierarchy", _columns, _foreignKeys, _indices)
                    val _found: TableInfo = TableInfoReader.read(db, "hierarchy")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "hierarchy(app.plantree.hierarchy.RoomHierarchyEntity).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    // planTreeId is the cursor table's sole key column, so its position is 1.
                    _columns.put("planTreeId",
                        ColumnInfo("planTreeId", "TEXT", true, 1, null, 1))
                    _columns.put("sequence",
                        ColumnInfo("sequence", "INTEGER", true, 0, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    val _expected: TableInfo =
                        TableInfo("hierarchy_materialization_cursor",
                            _columns,
                            _foreignKeys,
                            _indices)
                    val _found: TableInfo =
                        TableInfoReader.read(db, "hierarchy_materialization_cursor")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "hierarchy_materialization_cursor(app.plantree.hierarchy.HierarchyMaterializationCursor).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                // Reached only after both hierarchy tables compare equal.
                return ValidationResult(true, null)
            }

            2 -> {
                val columns: MutableMap<String, ColumnInfo> =
                    LinkedHashMap<String, ColumnInfo>()
                // sequence is the journal's only key column, so its position is 1. Every other
                // column uses 0.
                columns.put("sequence",
                    ColumnInfo("sequence", "INTEGER", true, 1, null, 1))
                columns.put("commandId",
                    ColumnInfo("commandId", "TEXT", true, 0, null, 1))
                columns.put("indexInCommand",
                    ColumnInfo("indexInCommand", "INTEGER", true, 0, null, 1))
                columns.put("treeId",
                    ColumnInfo("treeId", "TEXT", true, 0, null, 1))
                columns.put("nodeId",
                    ColumnInfo("nodeId", "TEXT", true, 0, null, 1))
                columns.put("eventType",
                    ColumnInfo("eventType", "TEXT", true, 0, null, 1))
                // From parentId through scheduledDay, along with errorCode, these columns are
                // nullable in the DDL, so each is marked false.
                columns.put("parentId",
                    ColumnInfo("parentId", "TEXT", false, 0, null, 1))
                columns.put("afterNodeId",
                    ColumnInfo("afterNodeId", "TEXT", false, 0, null, 1))
                columns.put("lexorank",
                    ColumnInfo("lexorank", "TEXT", false, 0, null, 1))
                columns.put("text",
                    ColumnInfo("text", "TEXT", false, 0, null, 1))
                columns.put("longValue",
                    ColumnInfo("longValue", "INTEGER", false, 0, null, 1))
                columns.put("intValue",
                    ColumnInfo("intValue", "INTEGER", false, 0, null, 1))
                columns.put("weekDaysMask",
                    ColumnInfo("weekDaysMask", "INTEGER", false, 0, null, 1))
                columns.put("effectiveDay",
                    ColumnInfo("effectiveDay", "INTEGER", false, 0, null, 1))
                columns.put("scheduledDay",
                    ColumnInfo("scheduledDay", "INTEGER", false, 0, null, 1))
                columns.put("occurredAt",
                    ColumnInfo("occurredAt", "INTEGER", true, 0, null, 1))
                columns.put("readyAt",
                    ColumnInfo("readyAt", "INTEGER", true, 0, null, 1))
                columns.put("status",
                    ColumnInfo("status", "TEXT", true, 0, null, 1))
                columns.put("errorCode",
                    ColumnInfo("errorCode", "TEXT", false, 0, null, 1))
                val foreignKeys: MutableSet<ForeignKeyInfo> =
                    LinkedHashSet<ForeignKeyInfo>()
                val indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                // Each IndexInfo gives the index name, whether it is unique, the column list and a
                // parallel list of sort orders. Two columns here come with two "ASC" entries.
                indices.add(
                    IndexInfo("index_journal_status_sequence",
                        false,
                        ArrayListFactory.fromArray("status", "sequence"),
                        ArrayListFactory.fromArray("ASC", "ASC")))
                // The four columns appear in the same order as in the CREATE INDEX statement, each
                // paired with one "ASC".
                indices.add(
                    IndexInfo("index_journal_treeId_nodeId_eventType_status",
                        false,
                        ArrayListFactory.fromArray("treeId",
                            "nodeId",
                            "eventType",
                            "status"),
                        ArrayListFactory.fromArray("ASC", "ASC", "ASC", "ASC")))
                // true marks this as the unique index, matching the CREATE UNIQUE INDEX statement
                // for commandId and indexInCommand.
                indices.add(
                    IndexInfo("index_journal_commandId_indexInCommand",
                        true,
                        ArrayListFactory.fromArray("commandId", "indexInCommand"),
                        ArrayListFactory.fromArray("ASC", "ASC")))
                val expected: TableInfo = TableInfo("journal", columns, foreignKeys, indices)
                val found: TableInfo = TableInfoReader.read(db, "journal")
                if (!expected.equals(found)) {
                    return ValidationResult(false,
                        "journal(app.plantree.history.RoomJournalEntity).\n" + " Expected:\n" + expected + "\n" + " Found:\n" + found)
                }
                // Reached only after the journal table, with all three of its indexes, compares
                // equal.
                return ValidationResult(true, null)
            }

            else -> {
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    // nodeId is the sole key of nodes, so it has position 1.
                    _columns.put("nodeId",
                        ColumnInfo("nodeId", "TEXT", true, 1, null, 1))
                    _columns.put("text",
                        ColumnInfo("text", "TEXT", true, 0, null, 1))
                    _columns.put("parent",
                        ColumnInfo("parent", "TEXT", false, 0, null, 1))
                    _columns.put("lexorank",
                        ColumnInfo("lexorank", "TEXT", true, 0, null, 1))
                    // scheduledDay and parent are the only nullable columns in nodes, so they are
                    // the only ones marked false.
                    _columns.put("scheduledDay",
                        ColumnInfo("scheduledDay", "INTEGER", false, 0, null, 1))
                    _columns.put("timestamp",
                        ColumnInfo("timestamp", "INTEGER", true, 0, null, 1))
                    _columns.put("priority",
                        ColumnInfo("priority", "INTEGER", true, 0, null, 1))
                    _columns.put("childrenState",
                        ColumnInfo("childrenState", "INTEGER", true, 0, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    val _expected: TableInfo =
                        TableInfo("nodes", _columns, _foreignKeys, _indices)
                    val _found: TableInfo = TableInfoReader.read(db, "nodes")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "nodes(app.plantree.node.RoomNodeEntity).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    // Positions 1 and 2 follow PRIMARY KEY(nodeId, epochDay) in the CREATE
                    // statement.
                    _columns.put("nodeId",
                        ColumnInfo("nodeId", "TEXT", true, 1, null, 1))
                    _columns.put("epochDay",
                        ColumnInfo("epochDay", "INTEGER", true, 2, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    // References nodes.nodeId from nodeId. The two action strings correspond to
                    // the DDL's ON DELETE CASCADE and ON UPDATE NO ACTION.
                    _foreignKeys.add(ForeignKeyInfo("nodes",
                        "CASCADE",
                        "NO ACTION",
                        Checks.strings("nodeId"),
                        Checks.strings("nodeId")))
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    // Describes the single-column index on nodeId created alongside this table.
                    _indices.add(IndexInfo("index_node_completion_days_nodeId",
                        false,
                        Checks.strings("nodeId"),
                        Checks.strings("ASC")))
                    val _expected: TableInfo =
                        TableInfo("node_completion_days", _columns, _foreignKeys, _indices)
                    val _found: TableInfo = TableInfoReader.read(db, "node_completion_days")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "node_completion_days(app.plantree.node.RoomCompletionDayEntity).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    _columns.put("nodeId",
                        ColumnInfo("nodeId", "TEXT", true, 1, null, 1))
                    // startDay is second in PRIMARY KEY(nodeId, startDay), so it has position 2.
                    _columns.put("startDay",
                        ColumnInfo("startDay", "INTEGER", true, 2, null, 1))
                    // The only nullable column in this table, since endDayExclusive has no NOT
                    // NULL in the DDL.
                    _columns.put("endDayExclusive",
                        ColumnInfo("endDayExclusive", "INTEGER", false, 0, null, 1))
                    _columns.put("weekDaysMask",
                        ColumnInfo("weekDaysMask", "INTEGER", true, 0, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    // Same reference and actions as the completion-days foreign key, so deleting a
                    // node removes its recurrence intervals as well.
                    _foreignKeys.add(ForeignKeyInfo("nodes",
                        "CASCADE",
                        "NO ACTION",
                        Checks.strings("nodeId"),
                        Checks.strings("nodeId")))
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    _indices.add(IndexInfo("index_node_recurrence_intervals_nodeId",
                        false,
                        Checks.strings("nodeId"),
                        Checks.strings("ASC")))
                    val _expected: TableInfo =
                        TableInfo("node_recurrence_intervals",
                            _columns,
                            _foreignKeys,
                            _indices)
                    val _found: TableInfo =
                        TableInfoReader.read(db, "node_recurrence_intervals")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "node_recurrence_intervals(app.plantree.node.RoomRecurrenceIntervalEntity).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                run {
                    val _columns: MutableMap<String, ColumnInfo> =
                        LinkedHashMap<String, ColumnInfo>()
                    // id is the sole key of the materialization cursor table, so it has position
                    // 1.
                    _columns.put("id",
                        ColumnInfo("id", "INTEGER", true, 1, null, 1))
                    _columns.put("sequence",
                        ColumnInfo("sequence", "INTEGER", true, 0, null, 1))
                    val _foreignKeys: MutableSet<ForeignKeyInfo> =
                        LinkedHashSet<ForeignKeyInfo>()
                    val _indices: MutableSet<IndexInfo> = LinkedHashSet<IndexInfo>()
                    val _expected: TableInfo =
                        TableInfo("node_materialization_cursor",
                            _columns,
                            _foreignKeys,
                            _indices)
                    val _found: TableInfo =
                        TableInfoReader.read(db, "node_materialization_cursor")
                    if (!_expected.equals(_found)) {
                        return ValidationResult(false,
                            "node_materialization_cursor(app.plantree.node.NodeMaterializationCursor).\n" + " Expected:\n" + _expected + "\n" + " Found:\n" + _found)
                    }
                }
                // Reached only when all four node tables compare equal.
                return ValidationResult(true, null)
            }
        }
    }
}
