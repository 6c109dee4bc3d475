package unnamed

/** A filter list that selects its entries by a query code. */
interface QueryFilterInfo {
    fun query(): String
}
