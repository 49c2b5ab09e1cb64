package com.evtevan.evidence

import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.activity.SplashActivity
import com.evtevan.evidence.ui.dialog.ProtocolDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun splashAgreementThenMainWithFourTabs() {
        val splash = launch(SplashActivity::class.java).get()
        val protocol = dialogFragment(splash, "protocol") as ProtocolDialog
        screenshot(splash, "1-agreement")
        protocol.binding.btnAccept.performClick()
        idle()
        assertTrue(splash.isFinishing)
        val main = next(splash, MainActivity::class.java).get()
        idle(1500)
        screenshot(main, "2-main")
        assertTrue(main.binding.viewPager2.adapter!!.itemCount == 4)
    }
}
