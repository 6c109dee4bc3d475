package unnamed

/** An entry of a tree of tools: its depth (0 for a root), id, title, description and children. */
interface Tool {
    val depth: Int
    val id: String
    val title: String
    val description: String
    val children: List<*>
}
