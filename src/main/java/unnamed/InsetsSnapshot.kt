/*
 * A second alias of WindowInsetsCompat, interchangeable with InsetsCompat.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat

typealias InsetsSnapshot = WindowInsetsCompat
