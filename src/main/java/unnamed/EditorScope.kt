package unnamed

import kotlinx.coroutines.CoroutineScope

/** The scope the editor's input flows are collected in: the screen's. */
typealias EditorScope = CoroutineScope
