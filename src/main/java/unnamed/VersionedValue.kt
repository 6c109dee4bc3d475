package unnamed

/** A stored value together with the version it was written at. */
interface VersionedValue {
    val version: Int
}
