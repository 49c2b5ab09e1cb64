/*
 * Checks Configuration against the app's own resources: getFuncNames returns the six capture types
 * in a fixed order with their display names, and a user without an avatar gets a resource URI that
 * resolves to a bundled drawable.
 */
package com.evtevan.evidence.config

import android.net.Uri
import com.evtevan.evidence.bean.type.FuncType
import com.evtevan.user.bean.response.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    @Test
    fun functionNamesAndTheDefaultAvatarComeFromTheAppsOwnResources() {
        val app = RuntimeEnvironment.getApplication()
        val names = Configuration.getFuncNames(app)
        assertEquals(listOf(FuncType.PHOTO, FuncType.WEBPAGE, FuncType.AUDIO, FuncType.VIDEO, FuncType.SECURITY, FuncType.ESCREEN), names.keys.toList())
        assertEquals(listOf("拍照取证", "网页取证", "录音取证", "录像取证", "保全证据", "录屏取证"), names.values.toList())

        // No avatar of one's own: the URI of the bundled default picture.
        val uri = Uri.parse(UserData("1", "", null, "13800000000", null, null, null, 0f, false, 0, 0, 0, null).getAvatar(app))
        // The URI is read as authority = package, first path segment = resource type and last
        // segment = entry name; if the lookup fails getIdentifier returns 0, and getDrawable then
        // throws.
        val id = app.resources.getIdentifier(uri.lastPathSegment, uri.pathSegments[0], uri.authority)
        assertNotNull(app.getDrawable(id))
    }
}
