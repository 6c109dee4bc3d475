package app.plantree

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.plantree.mcp.McpForegroundService
import app.plantree.settings.SettingsActivity
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AndroidKeyStoreStandIn
import unnamed.ConnectionState
import unnamed.InitSupplier
import unnamed.RelayStandIn
import unnamed.RedactedString
import unnamed.SessionAccount
import unnamed.StoredSession

/** The account session kept on the device, encrypted with the device key store's key: read when Settings first asks for it, its endpoint copied from the MCP panel, its server started there and refused by the relay, ended by Sign out. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun storedSessionIsShownCopiedAndEndedBySignOut() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication() as App
        // The host's credential service never answers; without one, clearing the credential state fails at once, as best effort allows.
        shadowOf(app).setSystemService(Context.CREDENTIAL_SERVICE, null)
        val relay = RelayStandIn.start(app)
        val id = UUID.randomUUID().toString()
        val account = SessionAccount(id, "ada@example.com", "Ada", "https://relay.test/mcp/$id", "dev-1", "Pixel", "dev-1", "2027-01-01T00:00:00Z")
        val store = app.appComponent.sessionStoreProvider.get()
        runBlocking { store.writeSession(StoredSession(account, RedactedString("token-1"))) }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val name = settings.findViewById<TextView>(R.id.google_account_name)
        val action = settings.findViewById<TextView>(R.id.google_account_action)
        idleUntil { action.text.toString() == app.getString(R.string.google_sign_out_short) }
        assertEquals(app.getString(R.string.google_sign_out_short), action.text.toString())
        assertEquals("Ada", name.text.toString())
        // The MCP panel shows the account's endpoint.
        settings.updateMcpPanel()
        assertEquals(account.endpoint, settings.findViewById<TextView>(R.id.mcp_endpoint).text.toString())
        settings.findViewById<android.view.View>(R.id.mcp_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(account.endpoint, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // With notifications allowed, Start runs the foreground service (notification 7301). The relay refuses the
        // session it never issued: sign-in is required, so the app's start stops the service instead of bringing it back
        // (its dependencies, as App.onCreate builds them); the notification's Stop ends it.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        settings.updateMcpPanel()
        settings.findViewById<android.view.View>(R.id.mcp_start).performClick()
        val service = Robolectric.buildService(McpForegroundService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val status = settings.findViewById<TextView>(R.id.mcp_status)
        idleUntil { app.mcpServer().state.value.connection == ConnectionState.AUTH_REQUIRED && status.text.toString() == app.getString(R.string.mcp_auth_required) }
        assertEquals(ConnectionState.AUTH_REQUIRED, app.mcpServer().state.value.connection)
        assertEquals(7301, shadowOf(service.get()).lastForegroundNotificationId)
        assertTrue(store.isDesired())
        InitSupplier(app, 2).invoke()
        var stopped: Intent? = null
        idleUntil { shadowOf(app).nextStoppedService?.also { stopped = it } != null }
        assertEquals(McpForegroundService::class.java.name, stopped?.component?.className)
        service.withIntent(Intent(app, McpForegroundService::class.java).setAction("app.plantree.mcp.STOP")).startCommand(0, 2)
        idleUntil { shadowOf(service.get()).isStoppedBySelf }
        assertEquals(ConnectionState.STOPPED, app.mcpServer().state.value.connection)
        assertFalse(store.isDesired())

        action.performClick()
        idleUntil { action.text.toString() == app.getString(R.string.google_sign_in_short) }
        assertEquals(app.getString(R.string.google_account_signed_out), settings.findViewById<TextView>(R.id.google_account_status).text.toString())
        assertFalse(store.sessionFile.baseFile.exists())
        assertEquals(null, runBlocking { store.readSession() })
        relay.stop()
    }

    /** Sign in runs the relay's nonce, the Google assertion bound to it and its exchange; the encrypted session is kept and shown. A stage that fails shows its own message. */
    @Test
    fun signInFromSettingsKeepsTheRelaySessionAndAFailedStageNamesItself() {
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication() as App
        // Without the host's credential service, Credential Manager takes the manifest's provider (the Google account stand-in).
        shadowOf(app).setSystemService(Context.CREDENTIAL_SERVICE, null)
        val relay = RelayStandIn.start(app)
        // The Drive access check after the sign-in asks Google's authorization stand-in, Drive already consented to.
        unnamed.GoogleAuthorizationStandIn.install()
        unnamed.GoogleAuthorizationStandIn.grant(unnamed.GoogleAuthorizationStandIn.DRIVE_APPDATA)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val action = settings.findViewById<TextView>(R.id.google_account_action)
        try {
            idleUntil { action.text.toString() == app.getString(R.string.google_sign_in_short) }
            val name = settings.findViewById<TextView>(R.id.google_account_name)
            action.performClick()
            // After the sign-in, the Drive access check runs; the account shows again once it ends.
            idleUntil { name.text.toString() == "Ada Lovelace" && action.text.toString() == app.getString(R.string.google_sign_out_short) }
            assertEquals("Ada Lovelace", name.text.toString())
            val session = runBlocking { app.appComponent.sessionStoreProvider.get().readSession() } as StoredSession
            assertEquals("ada@example.com", session.account.email)
            assertEquals(session.account.deviceId, session.account.activeDeviceId)
            settings.updateMcpPanel()
            assertEquals("${relay.baseUrl}/mcp/${session.account.accountId}", settings.findViewById<TextView>(R.id.mcp_endpoint).text.toString())
            assertEquals(session.account.deviceName, settings.findViewById<TextView>(R.id.mcp_device).text.toString())
            // Signed in again as a new installation, this device is not the account's active one until selected.
            action.performClick()
            idleUntil { action.text.toString() == app.getString(R.string.google_sign_in_short) }
            app.appComponent.sessionStoreProvider.get().installationFile.delete()
            action.performClick()
            idleUntil { name.text.toString() == "Ada Lovelace" && action.text.toString() == app.getString(R.string.google_sign_out_short) }
            settings.updateMcpPanel()
            val select = settings.findViewById<android.view.View>(R.id.mcp_select)
            assertTrue(select.isShown)
            select.performClick()
            idleUntil { (app.authState().value as? unnamed.AccountConnected)?.endpointInfo?.let { it.activeDeviceId == it.localDeviceId } == true }
            settings.updateMcpPanel()
            assertFalse(select.isShown)
            val selected = runBlocking { app.appComponent.sessionStoreProvider.get().readSession() } as StoredSession
            assertTrue(selected.account.deviceId != session.account.deviceId && selected.account.activeDeviceId == selected.account.deviceId)
        } finally {
            relay.stop()
            unnamed.GoogleAuthorizationStandIn.uninstall()
        }
        // Signed out, with the relay gone: the first stage fails with its own message.
        action.performClick()
        idleUntil { action.text.toString() == app.getString(R.string.google_sign_in_short) }
        val failed = app.getString(R.string.mcp_login_nonce_failed, null)
        action.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == failed }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertEquals(null, runBlocking { app.appComponent.sessionStoreProvider.get().readSession() })
    }
}
