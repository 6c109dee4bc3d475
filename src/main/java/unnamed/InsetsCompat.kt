/*
 * Package-local name for AndroidX WindowInsetsCompat, the same type that InsetsSnapshot names.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat

typealias InsetsCompat = WindowInsetsCompat
