/*
 * Holds the keyboard panel's views in lateinit fields, which are assigned after construction.
 * Reading any of them before it is set throws UninitializedPropertyAccessException, so they must
 * be bound before use.
 */
package unnamed

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

/** The views of the keyboard bottom panel; root and panel are the same FrameLayout. */
class KeyboardPanelBinding(@JvmField val kind: Int) {
    lateinit var root: FrameLayout
    lateinit var addButton: AppCompatImageView
    lateinit var calendarButton: AppCompatImageView
    lateinit var deleteButton: AppCompatImageView
    lateinit var filterButton: AppCompatImageView
    lateinit var keyboardButton: AppCompatImageView
    lateinit var panel: FrameLayout
    lateinit var offsetLeftButton: AppCompatImageView
    lateinit var offsetRightButton: AppCompatImageView
    lateinit var removeEverywhere: FrameLayout
    lateinit var repeatIcon: AppCompatImageView
    lateinit var undoButton: AppCompatImageView
}
