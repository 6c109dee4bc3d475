package unnamed

/** Where the TextInput state hands the events of its line. */
fun interface EventSink {
    fun send(event: TreeEvent)
}
