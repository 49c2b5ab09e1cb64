package top.dratevex.common.helper

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StyleRes
import com.google.android.material.color.DynamicColors
import rikka.material.app.LocaleDelegate
import top.dratevex.common.R
import top.dratevex.common.utils.MMKVUtils
import java.util.Locale

/**
 * Theme settings kept in MMKV: theme_color (colour overlay), black_dark_theme, follow_system_accent
 * and language.
 */
object ThemeHelper {

    fun isFollowSystemAccent(): Boolean = MMKVUtils.mmkv.decodeBool("follow_system_accent")

    // The system accent can only be followed where the platform offers dynamic colours.
    fun isSystemTheme(): Boolean = isFollowSystemAccent() && DynamicColors.isDynamicColorAvailable()

    @StyleRes
    fun getBaseTheme(): Int = when (MMKVUtils.getString("theme_color", "MATERIAL_DEFAULT")) {
        "MATERIAL_RED" -> R.style.ThemeOverlay_MaterialRed
        "MATERIAL_PINK" -> R.style.ThemeOverlay_MaterialPink
        "MATERIAL_PURPLE" -> R.style.ThemeOverlay_MaterialPurple
        "MATERIAL_DEEP_PURPLE" -> R.style.ThemeOverlay_MaterialDeepPurple
        "MATERIAL_INDIGO" -> R.style.ThemeOverlay_MaterialIndigo
        "MATERIAL_BLUE" -> R.style.ThemeOverlay_MaterialBlue
        "MATERIAL_LIGHT_BLUE" -> R.style.ThemeOverlay_MaterialLightBlue
        "MATERIAL_CYAN" -> R.style.ThemeOverlay_MaterialCyan
        "MATERIAL_TEAL" -> R.style.ThemeOverlay_MaterialTeal
        "MATERIAL_GREEN" -> R.style.ThemeOverlay_MaterialGreen
        "MATERIAL_LIGHT_GREEN" -> R.style.ThemeOverlay_MaterialLightGreen
        "MATERIAL_LIME" -> R.style.ThemeOverlay_MaterialLime
        "MATERIAL_YELLOW" -> R.style.ThemeOverlay_MaterialYellow
        "MATERIAL_AMBER" -> R.style.ThemeOverlay_MaterialAmber
        "MATERIAL_ORANGE" -> R.style.ThemeOverlay_MaterialOrange
        "MATERIAL_DEEP_ORANGE" -> R.style.ThemeOverlay_MaterialDeepOrange
        "MATERIAL_BROWN" -> R.style.ThemeOverlay_MaterialBrown
        "MATERIAL_BLUE_GREY" -> R.style.ThemeOverlay_MaterialBlueGrey
        "MATERIAL_SAKURA" -> R.style.ThemeOverlay_MaterialSakura
        else -> R.style.ThemeOverlay_MaterialDefault
    }

    // Black surfaces only when black_dark_theme is on and the night mode is in effect.
    @StyleRes
    fun getUserTheme(context: Context): Int {
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        return if (night && MMKVUtils.mmkv.decodeBool("black_dark_theme")) R.style.ThemeOverlay_Black
        else R.style.ThemeOverlay
    }

    /**
     * Runs with the language setting's new value before it is stored: the locale changes and the
     * activity is rebuilt to show it.
     */
    fun applyTheme(activity: Activity?, value: String?) {
        LocaleDelegate.defaultLocale =
            if (value == null || value == "SYSTEM") LocaleDelegate.systemLocale else Locale.forLanguageTag(value)
        activity?.recreate()
    }

    // Stores the language; "SYSTEM" follows the device locale (read back by Configuration.init).
    @Suppress("UNUSED_PARAMETER")
    fun setLanguage(activity: Activity, value: String?) {
        MMKVUtils.put(value ?: "SYSTEM", "language")
    }
}
