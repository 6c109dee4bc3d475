package unnamed

/** The memberships of a plan tree as hierarchy.db holds them. */
class SyncSnapshot(val memberships: List<Membership>)
