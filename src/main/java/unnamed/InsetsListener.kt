/*
 * Package-local name for AndroidX's OnApplyWindowInsetsListener callback interface.
 */
package unnamed

import androidx.core.view.OnApplyWindowInsetsListener

typealias InsetsListener = OnApplyWindowInsetsListener
