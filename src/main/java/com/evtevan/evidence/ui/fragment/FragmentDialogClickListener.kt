/*
 * Handles dialog button presses for the settings and payment screens, choosing one action by the
 * integer type given at construction. Types 0 to 2 cast the held fragment to SettingFragment and
 * clear caches, copy the permission tips to the clipboard, or open the system app-details page.
 * Any other type casts it to PaymentFragment and closes its sheet. A type that does not match the
 * fragment's class throws ClassCastException only when the button is pressed, so callers must pair
 * them correctly.
 */
package com.evtevan.evidence.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.evtevan.evidence.config.Configuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.utils.ClipboardUtils

class FragmentDialogClickListener(
    private val fragment: Fragment,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = fragment as SettingFragment
                // Cache clearing runs on the IO dispatcher in the fragment's lifecycle scope, so
                // it is cancelled if the fragment is destroyed. The summary below is set at once,
                // without waiting for the clearing to finish.
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.clearCaches() }
                fragment.findPreference<Preference>("clean")?.summary = "刚刚清理"
            }

            1 -> {
                val fragment = fragment as SettingFragment
                dialog.dismiss()
                val builder = StringBuilder()
                // Each tip becomes one line of name, space, description and newline, so two tips
                // give "A a\nB b\n". An empty tip list copies an empty string.
                Configuration.getPermissionTips().forEach {
                    "${it.name} ${it.desc}\n"
                        .also { str -> builder.append(str) }
                }

                ClipboardUtils.copyToClipboard(fragment.requireContext(), builder.toString())
            }

            2 -> {
                val fragment = fragment as SettingFragment
                dialog.dismiss()
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                    // A "package" URI built from this app's package name points the details screen
                    // at this app.
                    it.setData(
                        Uri.fromParts(
                            "package",
                            fragment.requireContext().packageName,
                            null
                        )
                    )
                    fragment.startActivity(it)
                }
            }

            else -> {
                val fragment1 = fragment as PaymentFragment
                dialog.dismiss()
                fragment1.dismissSheet()
            }
        }
    }
}
