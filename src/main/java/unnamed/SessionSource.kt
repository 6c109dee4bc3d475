package unnamed

/** Something that holds a plan tree's [Session], once it is open. */
interface SessionSource {
    val session: Session?
}
