/*
 * Checks the update check on the about screen when the server reports the app's own version: after
 * the check button is tapped and a second of idling lets the reply arrive, the app shows only the
 * newest-version toast.
 */
package com.evtevan.evidence.ui.fragment.container

import com.evtevan.evidence.AppTest
import com.evtevan.evidence.R
import com.evtevan.evidence.newProcess
import com.evtevan.evidence.shown
import com.evtevan.evidence.ui.activity.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Only a server version above the app's 338 is offered; the job test takes the newer branch. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest : AppTest() {

    @Test
    fun sameVersionIsNewest() {
        newProcess()
        val about = launch(ContainerActivity::class.java, ContainerActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).get()
        about.shown<AboutFragment>().binding.btnCheck.performClick()
        idle(1000)
        assertEquals(about.getString(R.string.app_newest), ShadowToast.getTextOfLatestToast())
        // No dialog is left showing, so no update was offered.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
