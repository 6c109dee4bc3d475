/*
 * Checks HandleBackEditText's input connection with the cursor at offset 0. There, a DEL key press
 * and release plus a one-character deleteSurroundingText together reach the back listener twice
 * and leave "ab" untouched. With the cursor at the end, the same deletion removes the character
 * before it and no longer calls the listener.
 */
package app.plantree

import android.app.Application
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.view.ContextThemeWrapper
import app.plantree.editor.HandleBackEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ValueProvider

/** The rows of the tree list: a title's backspace at the start goes to its back listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdapterTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    @Test
    fun backspaceAtTitleStartGoesToBackListenerElsewhereDeletes() {
        val title = HandleBackEditText(context)
        var backs = 0
        // Counts listener calls, so the assertions can tell a back event from an ordinary
        // deletion.
        title.onBackClickListener = ValueProvider { backs++ }
        title.setText("ab")
        title.setSelection(0)
        val connection = title.onCreateInputConnection(EditorInfo())
        assertTrue(connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)))
        assertTrue(connection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))
        assertTrue(connection.deleteSurroundingText(1, 0))
        assertEquals(2, backs)
        assertEquals("ab", title.text.toString())
        title.setSelection(2)
        // At offset 2 the deletion removes "b", leaving "a", while backs stays at 2.
        connection.deleteSurroundingText(1, 0)
        assertEquals(2, backs)
        assertEquals("a", title.text.toString())
    }
}
