package unnamed

/** A command the screen sends to the editor state it shows. */
enum class EditorCommand {
    CLEAR_FOCUS,
}
