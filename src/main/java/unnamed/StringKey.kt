package unnamed

/** The keys of the filters model's texts. */
enum class StringKey { NEW_FILTER_TITLE }
