// Compile stand-ins for the remote document store that SectionLinkCoroutine (FileCleanupCoroutine)
// keeps sections in: a collection that updates a document reference, and the saver of a section.
// The app has no such store; calling them throws.
package unnamed

import kotlinx.coroutines.Deferred

private fun standIn(): Nothing = throw UnsupportedOperationException("remote store stand-in")

/** A remote collection: update(ref) updates the referenced document. */
interface RemoteCollection {
    fun update(ref: EntryRef): Deferred<Any?>
}

/** A document reference: the entry [id] under the collection [path]. */
class EntryRef(@JvmField val path: String, @JvmField val id: String)

/** Writes a section to the remote store. */
object SectionSaver {
    fun save(store: SectionStore): Unit = standIn()
}
