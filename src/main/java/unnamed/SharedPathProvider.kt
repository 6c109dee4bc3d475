package unnamed

/** The path provider that the main thread shares. */
class SharedPathProvider {
    companion object {
        @JvmField
        val INSTANCE = CalendarDayFactory()
    }
}
