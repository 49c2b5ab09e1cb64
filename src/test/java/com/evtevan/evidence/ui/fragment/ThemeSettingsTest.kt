/*
 * Picks values in SettingActivity's preferences and checks that each choice is stored in MMKV and
 * that the screen, once rebuilt, resolves the new colour, night mode or locale. newProcess runs
 * before each test. reset clears the five MMKV keys and puts back the default night mode and
 * locale after each test; these are static, process-wide settings that would otherwise carry into
 * later tests. After a change, screen.get() returns a new activity instance, and the assertions
 * read from that instance.
 */
package com.evtevan.evidence.ui.fragment

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import com.evtevan.evidence.AppTest
import com.evtevan.evidence.R
import com.evtevan.evidence.newProcess
import com.evtevan.evidence.pref
import com.evtevan.evidence.settingsScreen
import com.evtevan.evidence.ui.activity.SettingActivity
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rikka.material.app.LocaleDelegate
import top.dratevex.common.utils.MMKVUtils

/** The settings that restyle the app: colour, system accent, dark and black themes, language. */
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest : AppTest() {

    @Before
    fun start() = newProcess()

    @After
    fun reset() {
        listOf("theme_color", "follow_system_accent", "black_dark_theme", "dark_theme", "language").forEach(MMKVUtils::remove)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        LocaleDelegate.defaultLocale = LocaleDelegate.systemLocale
    }

    /** As the setting's menu does when a value is picked. */
    private fun SettingActivity.choose(key: String, value: String) {
        val p = pref(key) as ListPreference
        // A listener that rejects the value returns false, and then the preference keeps its old
        // value.
        if (p.callChangeListener(value)) p.value = value
        idle()
    }

    private fun SettingActivity.color(attr: Int) =
        TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

    @Test
    fun colourRecolorsUntilSystemAccentIsFollowed() {
        val screen = settingsScreen()
        val before = screen.get()
        before.choose("themeColor", "MATERIAL_RED")
        assertEquals("MATERIAL_RED", MMKVUtils.getString("theme_color", ""))
        // Picking a colour turns following the system accent off; with a default of true, only an
        // explicitly stored false passes.
        assertFalse(MMKVUtils.mmkv.decodeBool("follow_system_accent", true))
        val red = screen.get()
        // A different instance shows that the colour choice rebuilt the activity.
        assertTrue(red !== before)
        assertEquals(red.getColor(R.color.material_red_700), red.color(androidx.appcompat.R.attr.colorPrimary))

        // The click switches followSystemAccent on, after which the primary colour comes from
        // theme_primary instead of the red.
        red.pref("followSystemAccent").performClick()
        idle()
        val system = screen.get()
        assertTrue(MMKVUtils.mmkv.decodeBool("follow_system_accent"))
        assertEquals(system.getColor(R.color.theme_primary), system.color(androidx.appcompat.R.attr.colorPrimary))
    }

    /** Alone: the main screen, once rebuilt, forces the light theme again. */
    @Test
    fun darkThenBlackTheme() {
        val screen = launch(SettingActivity::class.java)
        screen.get().choose("darkTheme", AppCompatDelegate.MODE_NIGHT_YES.toString())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, MMKVUtils.getInt(0, "dark_theme"))
        val dark = screen.get()
        // Only the night bits of uiMode are compared, so the other mode flags cannot affect the
        // check.
        assertEquals(UI_MODE_NIGHT_YES, dark.resources.configuration.uiMode and UI_MODE_NIGHT_MASK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES.toString(), (dark.pref("darkTheme") as ListPreference).value)
        // The plain dark theme does not use pure black, so the switch to black below shows as a
        // change.
        assertTrue(dark.color(android.R.attr.colorBackground) != Color.BLACK)

        dark.pref("blackDarkTheme").performClick()
        idle()
        assertEquals(Color.BLACK, screen.get().color(android.R.attr.colorBackground))
    }

    @Test
    fun languageStoredAndApplied() {
        val screen = settingsScreen()
        screen.get().choose("language", "en")
        assertEquals("en", MMKVUtils.getString("language", ""))
        val english = screen.get()
        // The rebuilt activity's configuration carries English as its first locale.
        assertEquals(Locale.ENGLISH.language, english.resources.configuration.locales[0].language)
        assertEquals("English", english.pref("language").summary)

        english.choose("language", "SYSTEM")
        assertEquals("SYSTEM", MMKVUtils.getString("language", ""))
        // Choosing SYSTEM stores the key and puts the default locale back to the system locale.
        assertEquals(LocaleDelegate.systemLocale, LocaleDelegate.defaultLocale)
    }
}
