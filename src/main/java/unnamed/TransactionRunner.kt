/*
 * Runs blocks in SQL transactions on a single connection, hands out the database as the handle,
 * and runs queries whose handle is closed by use afterwards. A transaction begins in the requested
 * mode, commits only if the block returns, and is always ended.
 */
package unnamed

internal class TransactionRunner(private val database: SqlDatabaseImpl) : TransactionExecutor, HandleProvider {

    override suspend fun <R> execute(mode: TransactionMode, block: suspend HandleProvider.() -> R): R {
        return executeTransaction(mode, block)
    }

    override fun getHandle(): SqlDatabase {
        return database
    }

    override suspend fun awaitDone(): Boolean {
        // Reports whether the connection is still open.
        return database.connection.isOpen()
    }

    override suspend fun <R> runQuery(sql: String, block: (ReadHandle) -> R): R {
        return database.openQuery(sql).use {
            block(it)
        }
    }

    private suspend fun <R> executeTransaction(mode: TransactionMode, block: suspend HandleProvider.() -> R) =
        database.connection.let { connection ->
            when (mode) {
                TransactionMode.DEFERRED -> connection.beginDeferred()
                TransactionMode.IMMEDIATE -> connection.beginImmediate()
                TransactionMode.EXCLUSIVE -> connection.beginExclusive()
            }
            try {
                // An exception from the block skips the commit, but the finally still ends the
                // transaction.
                block(RoomTransactionScope(this)).also {
                    connection.commit()
                }
            } finally {
                connection.end()
            }
        }

}
