package unnamed

import app.plantree.filters.FiltersInfoEntity

/**
 * A DAO step that runs inside its caller's transaction, chosen by [kind]: 7 stores the lists of
 * [arg] that filters.db does not hold yet and returns every stored list; 8 drops the plan tree
 * [arg] from hierarchy.db, its cursor included.
 */
class DaoTransactionTask(private val kind: Int, private val dao: Any, private val arg: Any?) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (kind) {
        7 -> {
            val filtersDao = dao as FiltersDao
            // A stored list keeps its title, colour and rank.
            for (filter in arg as List<FiltersInfoEntity>) {
                if (filtersDao.getFilter(filter.planTreeId) == null) filtersDao.insert(filter)
            }
            filtersDao.getFilters()
        }
        8 -> {
            val hierarchyDao = dao as HierarchyDao
            val planTreeId = arg as String
            hierarchyDao.deleteHierarchy(planTreeId)
            hierarchyDao.deleteMaterializationCursor(planTreeId)
        }
        else -> throw IllegalArgumentException("DaoTransactionTask kind $kind")
    }
}
