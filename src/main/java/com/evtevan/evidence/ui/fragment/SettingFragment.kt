/*
 * Builds the settings screen from an XML resource and attaches click and change listeners to its
 * entries. Theme, dark mode and language preferences are read and written through
 * SettingsPreferenceDataStore, which maps preference keys onto MMKV storage keys instead of
 * SharedPreferences. Writes that change appearance apply right away, either by recreating the
 * activity or through AppCompatDelegate. Any preference key the data store does not handle throws
 * IllegalArgumentException.
 */
package com.evtevan.evidence.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.text.HtmlCompat
import androidx.preference.Preference
import androidx.preference.PreferenceDataStore
import androidx.preference.PreferenceFragmentCompat
import com.bumptech.glide.Glide
import com.evtevan.evidence.R
import com.evtevan.evidence.manager.CacheManager
import com.evtevan.evidence.util.LangList
import rikka.preference.SimpleMenuPreference
import top.dratevex.common.helper.ThemeHelper
import top.dratevex.common.utils.FileUtils
import top.dratevex.common.utils.MMKVUtils
import top.dratevex.common.utils.PathUtils
import java.util.Locale
import com.evtevan.evidence.utils.FileUtils as AppFileUtils

class SettingFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must come before the inflation below so that the inflated preferences read and
        // write through this store; every persistent key in settings.xml must therefore be one the
        // store handles.
        preferenceManager.preferenceDataStore = SettingsPreferenceDataStore(requireActivity())

        setPreferencesFromResource(R.xml.settings, rootKey)

        val language = findPreference<SimpleMenuPreference>("language")
        if (language != null) {
            // Used only as the locale in which the current language's summary is written.
            val defaultLocale = Locale.forLanguageTag(MMKVUtils.getString("language", "SYSTEM"))

            val languageEntries = mutableListOf<CharSequence>()
            val langCodes = LangList.LANGUAGE_CODES

            // Entries are added in the same order as langCodes, so entry i labels value i. Each
            // language is named in itself, for example "de" as "Deutsch".
            for (langCode in langCodes) {
                if (langCode == "SYSTEM") {
                    languageEntries.add(getString(rikka.core.R.string.follow_system))
                    continue
                }
                val locale = Locale.forLanguageTag(langCode)
                // HTML parsing decodes any entities in the display name into a CharSequence.
                val displayName = HtmlCompat.fromHtml(locale.getDisplayName(locale), HtmlCompat.FROM_HTML_MODE_LEGACY)
                languageEntries.add(displayName)
            }

            language.entries = languageEntries.toTypedArray()
            language.entryValues = langCodes

            // The value comes from the data store's "language" branch, which defaults to "SYSTEM".
            if (language.value == "SYSTEM") {
                language.summary = getString(rikka.core.R.string.follow_system)
            } else {
                val locale = Locale.forLanguageTag(language.value)
                // A tag with a script, such as zh-Hant, is summarised by its script name alone.
                language.summary = if (!TextUtils.isEmpty(locale.script))
                    locale.getDisplayScript(defaultLocale)
                else
                    locale.getDisplayName(defaultLocale)
            }

            // The second argument selects the action the listener performs.
            language.onPreferenceChangeListener = SettingPreferenceListener(this, 0)
        }

        findPreference<Preference>("privacyCollect")
            ?.onPreferenceClickListener = SettingPreferenceListener(this, 1)

        findPreference<Preference>("permissions")
            ?.onPreferenceClickListener = SettingPreferenceListener(this, 2)

        findPreference<Preference>("privacy")?.let {
            it.onPreferenceClickListener = PolicyPreferenceClickListener(this, it, 0)
        }

        findPreference<Preference>("policy")?.let {
            it.onPreferenceClickListener = PolicyPreferenceClickListener(this, it, 1)
        }

        findPreference<Preference>("customerService")
            ?.onPreferenceClickListener = SettingPreferenceListener(this, 3)

        findPreference<Preference>("share")
            ?.onPreferenceClickListener = SettingPreferenceListener(this, 4)

        findPreference<Preference>("about")?.let {
            it.summary = "1.3.1.65ae27c_77(338)"
            it.onPreferenceClickListener = SettingPreferenceListener(this, 5)
        }

        findPreference<Preference>("feedback")
            ?.onPreferenceClickListener = SettingPreferenceListener(this, 6)
        // The size is computed once, when the screen is built.
        findPreference<Preference>("clean")?.let {
            val cacheSize = CacheManager.formatCacheSize(requireContext())
            it.summary = cacheSize
            it.onPreferenceClickListener = SettingPreferenceListener(this, 7)
        }
    }

    // Clears Glide's disk cache and the app's cached files.
    internal fun clearCaches() {
        // This throws if the fragment is not attached. Glide requires clearDiskCache to run off
        // the main thread, so this method must be called from a background thread.
        val context = requireContext()
        Glide.get(context).clearDiskCache()
        FileUtils.deletePath(PathUtils.baseDir)
        FileUtils.deletePath(PathUtils.baseDir)
        FileUtils.deletePath(AppFileUtils.cacheDir)
    }

    class SettingsPreferenceDataStore(
        private val activity: Activity,
    ) : PreferenceDataStore() {

        /**
         * The defValue argument is ignored. For darkTheme only two answers exist: "2"
         * (MODE_NIGHT_YES) or "-1" (follow system). Any other stored mode is reported as "-1".
         */
        override fun getString(key: String?, defValue: String?): String? = when (key) {
            "themeColor" -> MMKVUtils.getString("theme_color", "MATERIAL_DEFAULT")
            "darkTheme" -> if (MMKVUtils.getInt(
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "dark_theme"
                ) == AppCompatDelegate.MODE_NIGHT_YES
            ) AppCompatDelegate.MODE_NIGHT_YES.toString() else AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toString()

            "language" -> MMKVUtils.getString("language", "SYSTEM")
            else -> throw IllegalArgumentException("Invalid key: $key")
        }


        override fun putString(key: String?, value: String?) {
            when (key) {
                "darkTheme" -> {
                    // The value must be an integer string such as "2". A null or non-numeric value
                    // throws.
                    val mode = value!!.toInt()
                    // The mode is stored and applied only when it differs from the stored one.
                    // AppCompat recreates activities when the night mode changes.
                    if (MMKVUtils.getInt(
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, "dark_theme"
                        ) != mode
                    ) {
                        MMKVUtils.put(mode, "dark_theme")
                        AppCompatDelegate.setDefaultNightMode(mode)
                    }
                }

                "themeColor" -> {
                    // A null color is ignored, and no write or recreate happens.
                    if (value == null) return
                    MMKVUtils.put(value, "theme_color")
                    // Choosing an explicit color turns off the system accent so that the chosen
                    // color is used after the recreate.
                    MMKVUtils.put(false, "follow_system_accent")
                    activity.recreate()
                }
                "language" ->
                    ThemeHelper.setLanguage(activity, value)

                else -> throw IllegalArgumentException("Invalid key: $key")
            }
        }

        /**
         * The defValue argument is ignored. MMKV's decodeBool returns false for a missing key.
         */
        override fun getBoolean(key: String?, defValue: Boolean) = when (key) {
            "blackDarkTheme" -> MMKVUtils.mmkv.decodeBool("black_dark_theme")
            "followSystemAccent" -> ThemeHelper.isFollowSystemAccent()

            else -> throw IllegalArgumentException("Invalid key: $key")
        }


        override fun putBoolean(key: String?, value: Boolean) {
            when (key) {
                "blackDarkTheme" -> {
                    // An unchanged value returns early, which avoids recreating the activity.
                    if (MMKVUtils.mmkv.decodeBool("black_dark_theme") == value) return
                    MMKVUtils.put(value, "black_dark_theme")
                    activity.recreate()
                }

                "followSystemAccent" -> {
                    // Unlike blackDarkTheme, there is no equality check here, so every call writes
                    // the value and recreates the activity.
                    MMKVUtils.put(value, "follow_system_accent")
                    activity.recreate()

                }

                else -> throw IllegalArgumentException("Invalid key: $key")
            }
        }
    }
}
