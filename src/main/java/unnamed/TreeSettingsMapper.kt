package unnamed

import kotlinx.coroutines.flow.StateFlow

/** Maps tree settings to the updates StateFlowHolder collects. */
class TreeSettingsMapper(val updates: StateFlow<*>)
