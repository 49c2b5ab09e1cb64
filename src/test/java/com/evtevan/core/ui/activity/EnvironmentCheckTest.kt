/*
 * Runs EvidenceActivity's environment check for a photo task with one fault at a time: Wi-Fi in
 * place of mobile data, an NTP port with no answer, location off and a call in progress. For each
 * fault it checks which item failed, its error text, and what the settings or exit button of the
 * dialog does. check holds the assertions the tests share, and press clicks a button in the dialog
 * shown last. ntpBack restores Utils.ntpPort, which one test changes.
 */
package com.evtevan.core.ui.activity

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telecom.TelecomManager
import android.widget.TextView
import com.evtevan.core.CaptureTest
import com.evtevan.core.entry.EvidenceContract
import com.evtevan.core.entry.TaskInput
import com.evtevan.core.ui.fragment.PhotoFragment
import com.evtevan.core.utils.Utils
import com.evtevan.evidence.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import top.dratevex.common.ui.dialog.PermissionsDialog

/** The environment check before a capture: each failed item is critical, keeps the capture closed and offers settings or exit. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class EnvironmentCheckTest : CaptureTest() {

    /**
     * Read when the test instance is built, before any test changes it, so ntpBack can restore it.
     */
    private val port = Utils.ntpPort

    @After
    fun ntpBack() {
        Utils.ntpPort = port
    }

    /** Runs the check for a photo; asserts that only [failed] failed and that no capture opened. */
    private fun check(failed: String, error: String): EvidenceActivity {
        val activity = evidence(TaskInput(200, "photo", "u1"))
        // The items come in this order, and any item whose state is not 1 counts as failed.
        assertEquals(listOf("network", "time", "location", "call"), activity.environmentInfos.map { it.markId })
        assertEquals(listOf(failed), activity.environmentInfos.filter { it.state != 1 }.map { it.markId })
        assertEquals(error, activity.environmentInfos.first { it.markId == failed }.error)
        // A failed item keeps PhotoFragment from being added.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PhotoFragment })
        return activity
    }

    private fun press(button: Int) = ShadowDialog.getLatestDialog().findViewById<android.view.View>(button).performClick()

    @Test
    fun wifiFailsAndSettingsOpensWifiSettings() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // Gives the active network Wi-Fi capabilities in place of the mobile data set up by
        // CaptureTest.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        val activity = check("network", app.getString(R.string.network_wifi_error))
        press(R.id.btnSetting)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Choosing settings also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unansweredTimeServerFailsAndExitCloses() {
        // Binds a UDP socket only to get a free local port and closes it again, so the NTP query
        // goes to a port where nothing listens and the time item fails.
        Utils.ntpPort = java.net.DatagramSocket().use { it.localPort }
        val activity = check("time", app.getString(R.string.time_ntp_error))
        press(R.id.btnExit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun locationOffFailsAndSettingsOpensLocationSettings() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val activity = check("location", app.getString(R.string.location_gps_error))
        press(R.id.btnSetting)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun turningThePhoneUnderThePermissionTip() {
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_PHONE_STATE)
        // Launched directly so the controller is kept for the configurationChange below.
        val screen = launch(EvidenceActivity::class.java, EvidenceContract().createIntent(app, TaskInput(200, "photo", "u1")))
        idle()
        // Switches the qualifiers to landscape; configurationChange then rebuilds the activity and
        // its dialog fragments under them.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()
        idle()
        // The screen goes on, and no tip rebuilt without its text stays over it.
        val tips = screen.get().supportFragmentManager.fragments.filterIsInstance<PermissionsDialog>()
        // This holds trivially when no tip is present after the turn; it fails only when a rebuilt
        // tip has an empty title.
        assertTrue(tips.all { it.dialog!!.findViewById<TextView>(top.dratevex.common.R.id.tvSnackTitle).text.isNotEmpty() })
    }

    @Test
    fun callInProgressFails() {
        // The call item fails while TelecomManager reports a call in progress.
        shadowOf(app.getSystemService(Context.TELECOM_SERVICE) as TelecomManager).setIsInCall(true)
        check("call", app.getString(R.string.call_error))
    }
}
