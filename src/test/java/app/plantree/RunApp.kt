package app.plantree

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.plantree.settings.SettingsActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.AndroidKeyStoreStandIn
import unnamed.DriveStandIn
import unnamed.GoogleAuthorizationStandIn
import unnamed.RelayStandIn

/**
 * The app's start with Robolectric as its host, as Android starts it: App, then MainActivity (or
 * SettingsActivity with -Dscreen=settings). Lets the main looper run, then writes what the screen
 * shows under target/: screen.png and screen.txt (the visible views, their ids and texts).
 * Not part of the test suite; the README's "Run" runs it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        AndroidKeyStoreStandIn.install()
        // The relay's stand-in, which the relay setting then points at; without the host's credential
        // service, which never answers, Credential Manager takes the Google account stand-in.
        val app = RuntimeEnvironment.getApplication()
        RelayStandIn.start(app)
        DriveStandIn.start(app)
        GoogleAuthorizationStandIn.install()
        shadowOf(app).setSystemService(Context.CREDENTIAL_SERVICE, null)
        val type: Class<out Activity> = if (System.getProperty("screen") == "settings") SettingsActivity::class.java else MainActivity::class.java
        val activity = Robolectric.buildActivity(type).setup().get()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/screen.txt").writeText(StringBuilder().also { describe(root, 0, it) }.toString())
    }

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id.isNotEmpty()) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }
}
