/*
 * Restores a backup under the store's restore mutex, always deleting the file and resetting
 * restore state after, and links an entry into a target section, adding and saving it under its
 * parent's key when absent or updating its reference otherwise.
 */
package unnamed

import java.io.File

suspend fun FileCleanupCoroutine(store: BackupRestorer, file: File) {
    try {
        val mutex = store.restoreMutex
        // Locking sits inside the outer try, so cleanup still runs if the wait is cancelled.
        mutex.lock()
        try {
            store.restoreBackupChecked(file)
        } finally {
            mutex.unlock(null)
        }
    } finally {
        FileUtils.deleteRecursively(file)
        store.resetRestoreState()
    }
}

suspend fun SectionLinkCoroutine(
    target: Section,
    holder: EntryHolder,
    repo: SectionRepository,
    source: Section,
    index: EntryIndex,
) {
    val targetId = target.id
    // The built-in sections are never linked.
    if (targetId == "main" || targetId == "calendar") {
        return
    }
    val id = holder.entry.id
    val store = (repo.sections as SectionList).snapshot().items.firstOrNull { it.id == targetId } ?: return

    // A calendar source is searched through the repository's calendar index rather than the given
    // one.
    val entry = (if (source.id == "calendar") (repo.calendarIndex as LazyIndex).value else index).find(id)
    var parentKey: String? = null
    if (entry != null) {
        val parentId = entry.parentId
        if (parentId != null) {
            val parent = store.value.find(parentId)
            if (parent != null) {
                parentKey = parent.key
            }
        }
    }

    if (store.value.find(id) == null) {
        store.add(id, parentKey)
        SectionSaver.save(store)
    } else {
        store.collection().update(EntryRef(store.path(), id)).await()
    }
}
