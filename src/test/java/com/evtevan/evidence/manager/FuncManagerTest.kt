/*
 * Checks that FuncManager's getTypeByCode and getCodeByType map the six capture codes there and
 * back, that an unknown code gets a generic name which maps back to 200, and that Md5Utils.md5Hex
 * returns 32 lower-case hex digits. It runs on a plain Application.
 */
package com.evtevan.evidence.manager

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.dratevex.common.utils.encryption.Md5Utils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuncManagerTest {

    @Test
    fun captureTypesMapToTheirProductNamesAndBack() {
        for (code in listOf(200, 300, 400, 500, 600, 700)) {
            assertEquals(code, FuncManager.getCodeByType(FuncManager.getTypeByCode(code)))
        }
        // Code 999 is not a capture type, so it falls back to the generic name, which maps back to
        // 200 below.
        assertEquals("取证", FuncManager.getTypeByCode(999))
        assertEquals(200, FuncManager.getCodeByType("取证"))
    }

    @Test
    fun md5IsLowerHexOfThirtyTwoDigits() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5Hex("abc"))
    }
}
