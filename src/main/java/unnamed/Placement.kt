package unnamed

/**
 * Where a created or moved node goes: under [parentId] (null: the roots), right after
 * [afterNodeId] (null: first).
 */
class Placement(val parentId: String?, val afterNodeId: String?)
