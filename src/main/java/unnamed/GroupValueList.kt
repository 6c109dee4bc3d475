package unnamed

/** A match's group values: the whole match first, then each group. */
class GroupValueList(values: List<String>) : List<String> by values
