package unnamed

/** An editor state that takes the screen's commands: Back and leaving the screen clear its focus. */
interface EditorController {
    fun dispatch(command: EditorCommand)
}
