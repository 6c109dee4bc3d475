package unnamed

/**
 * What one applied command changed: the snapshots of every affected tree, by tree id, before and
 * after it, and the journal events it wrote.
 */
class CommitReport(
    val action: NamedValue,
    val before: Map<String, CatalogSnapshot>,
    val after: Map<String, CatalogSnapshot>,
    val events: List<Any?>,
)
