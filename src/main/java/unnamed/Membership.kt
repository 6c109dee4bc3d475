package unnamed

import app.plantree.hierarchy.RoomHierarchyEntity

/** A node's place in a plan tree other than main: its parent, rank and children state. */
class Membership(val row: RoomHierarchyEntity) {
    val id: String
        get() = row.nodeId
    val parentId: String?
        get() = row.parent
}
