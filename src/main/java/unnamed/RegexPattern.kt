package unnamed

/** A regular expression (Kotlin's Regex): [match] matches the whole input. */
class RegexPattern(pattern: String) {
    private val regex = Regex(pattern)

    fun match(input: CharSequence): PatternMatch? = regex.matchEntire(input)?.let { PatternMatch(it) }
}
