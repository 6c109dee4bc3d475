package unnamed

import kotlinx.coroutines.Deferred

/** A command handed to the storage session, completing once the session has applied it. */
typealias UpdateRequest = Deferred<*>
