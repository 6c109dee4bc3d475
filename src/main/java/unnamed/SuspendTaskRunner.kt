/*
 * Case 0 runs the primary text load; otherwise returns the secondary load's result.
 */
package unnamed

internal suspend fun SuspendTaskRunner(owner: TaskOwner, caseIndex: Int): Any? =
  when (caseIndex) {
    0 -> {
      TextUtil.loadPrimary(owner)
      Unit
    }
    else -> TextUtil.loadSecondary(owner)
  }
