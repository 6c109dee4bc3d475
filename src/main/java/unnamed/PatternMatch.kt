package unnamed

/** A match of a [RegexPattern] (Kotlin's MatchResult). */
class PatternMatch(private val result: MatchResult) {
    fun groupValues(): GroupValueList = GroupValueList(result.groupValues)
}
