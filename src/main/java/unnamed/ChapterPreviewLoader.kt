/*
 * Moves the chapter at fromIndex to toIndex by giving it a new sort key from its future
 * neighbours. That key goes to an UpdateChapterTask run through the store's executor, and the
 * reloaded list is then published into the shared state with a compare-and-set. Both indices must
 * lie within the current list, and the shared value must be non-null.
 */
package unnamed

class ChapterPreviewLoader(
    private val fromIndex: Int,
    private val toIndex: Int,
    private val pages: ChapterListModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        val shared = pages.chapters as tj4<List<*>>

        println(">>> $fromIndex -> $toIndex")
        // A move onto the same index needs no new key, so nothing is submitted.
        if (fromIndex == toIndex) return

        val chapters = shared.getValue()!!

        val colors = chapters[fromIndex] as Chapter

        // Sort key for the new position: before the first, after the last, or between the new neighbours
        val gif = (when {
            toIndex == 0 -> SortKeys.parse((chapters.first() as Chapter).sortKey()).before()
            toIndex == chapters.size - 1 -> SortKeys.parse((chapters.last() as Chapter).sortKey()).after()
            // Moving up (for example 4 to 2) pushes the current occupant down, so the key sits
            // between indices 1 and 2. Moving down (1 to 3) shifts the items in between up, so the
            // else branch uses indices 3 and 4.
            fromIndex > toIndex -> SortKeys.between(
                SortKeys.parse((chapters[toIndex - 1] as Chapter).sortKey()),
                SortKeys.parse((chapters[toIndex] as Chapter).sortKey())
            )
            else -> SortKeys.between(
                SortKeys.parse((chapters[toIndex] as Chapter).sortKey()),
                SortKeys.parse((chapters[toIndex + 1] as Chapter).sortKey())
            )
        }.raw as RankText).text

        val store = pages.store
        store.executor.execute(
            store.target,
            UpdateChapterTask(
                store,
                colors.id(),
                gif,
                colors.getTitle(),
                colors.number(),
                null
            )
        )

        // Reload and publish the list, retrying if it changed in the meantime
        while (true) {
            val current = shared.getValue()

            val pagesList = pages.reload()

            pagesList.forEachIndexed { index, page ->
                println(">>> $index) ${page.title} ${page.sortKey}")
            }

            // This succeeds only if the shared value is still the list read before reloading;
            // otherwise the reload is repeated.
            if (shared.s(current, pagesList)) {
                return
            }
        }
    }
}
