package unnamed

import kotlinx.coroutines.flow.Flow

/** The stored plan trees (the lists of the filters sheet) as the editor changes them. */
interface PlanRepository {
    /** Gives the list [planTreeId] a new title and colour. */
    suspend fun updateFilter(planTreeId: String, title: String, color: Int)

    /** Removes the list [planTreeId] with its tree. */
    suspend fun removeFilter(planTreeId: String)

    /** The lists' colours by id, as they are loaded. */
    fun colors(): Map<String, Int>

    /** The latest undo the storage refused, each with a new id; null while there is none. */
    fun removeParentObserver(): Flow<UndoRejection?>
}
