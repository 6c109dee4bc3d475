package unnamed

/** The filters sheet's current layout; none until the screen sets one. */
class SheetSlot {
    @Volatile
    @JvmField
    var value: SheetMode = NoPanel
}
