package unnamed

/** A regular expression (Kotlin's Regex): [match] and [matches] match the whole input. */
class RegexPattern(pattern: String) {
    private val regex = Regex(pattern)

    /** the compiled java.util.regex pattern under it */
    @JvmField val pattern: java.util.regex.Pattern = regex.toPattern()

    fun match(input: CharSequence): PatternMatch? = regex.matchEntire(input)?.let { PatternMatch(it) }

    fun matches(text: CharSequence) = regex.matches(text)
}
