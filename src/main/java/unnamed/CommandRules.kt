package unnamed

/**
 * Which commands may reach a tree that does not exist yet.
 */
object CommandRules {
    fun canCreateTree(command: NamedValue): Boolean = command is CreateAction
}
