/*
 * Serves the settings screen both as a change listener, which applies the chosen theme, and as a
 * click listener whose action depends on the type given at construction. Click types open
 * ContainerActivity screens, show a permissions dialog or a customer-service dialog, or share the
 * installed APK. Any unlisted type shows the cache dialog. The permissions and cache dialogs give
 * their buttons to FragmentDialogClickListener with types 1, 2 and 0, so those numbers must stay
 * in step with that class.
 */
package com.evtevan.evidence.ui.fragment

import android.view.LayoutInflater
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.databinding.DialogPermissionsBinding
import com.evtevan.evidence.manager.CacheManager
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.adapter.TipAdapter
import com.evtevan.evidence.ui.dialog.CustomerServiceDialog
import com.evtevan.evidence.utils.FileUtils
import top.dratevex.common.helper.ThemeHelper
import top.dratevex.common.helper.log
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.ShareUtils
import top.dratevex.common.utils.UriUtils
import java.io.File

class SettingPreferenceListener(
    private val fragment: SettingFragment,
    private val type: Int,
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The type is ignored here. A null new value passes null to applyTheme. Returning true
        // lets the preference store the new value.
        ThemeHelper.applyTheme(fragment.activity, newValue?.toString())
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (type) {
            1 -> {
                fragment.startActivity(
                    ContainerActivity.createIntent(
                        fragment.requireContext(),
                        901
                    )
                )
                return true
            }

            2 -> {
                // The dialog lists the permission tips. Its copy button copies all of them through
                // type 1, and its positive button opens the app-details settings through type 2.
                DialogPermissionsBinding
                    .inflate(LayoutInflater.from(fragment.requireContext()))
                    .apply {
                        rvData
                            .setupLinearList(
                                TipAdapter(Configuration.getPermissionTips()),
                                fragment.requireContext()
                            )
                    }
                    .run {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.app_permissions))
                            .setView(root)
                            .setNegativeButton(fragment.getString(R.string.copy),
                                FragmentDialogClickListener(fragment, 1))
                            .setPositiveButton(fragment.getString(R.string.permission_settings),
                                FragmentDialogClickListener(fragment, 2))
                            .show()
                        // This return exits onPreferenceClick itself, not just the run block.
                        return true
                    }
            }

            3 -> {
                CustomerServiceDialog().show(fragment.childFragmentManager, "customerService")
                return true
            }

            4 -> {
                // Any exception while copying or sharing is logged and swallowed, so the click
                // still counts as handled.
                try {
                    val shareText =
                        fragment.getString(R.string.share_tip, "https://www.vendor.example")
                    val fileName =
                        fragment.getString(R.string.app_name) + ".apk"
                    val targetPath = PathUtils.resolvePath(FileUtils.cacheDir,
                        fileName)
                    val file = File(targetPath)
                    // Any earlier copy at the target path is deleted first, so the copy starts
                    // from a fresh file.
                    top.dratevex.common.utils.FileUtils.deleteFile(file)
                    val sourceDir =
                        fragment.requireContext().applicationInfo.sourceDir
                    // sourceDir is the installed APK's path. The APK is copied under the cache
                    // directory with the app name plus ".apk" so it can be shared through a URI.
                    top.dratevex.common.utils.FileUtils.copyFile(sourceDir, targetPath)
                    val uri =
                        UriUtils.instance.getUriForPath(fragment.requireContext(), targetPath)
                    // If no URI can be made for the path, nothing is shared and no message is
                    // shown.
                    if (uri != null) {
                        ShareUtils.shareAnyFile(fragment.requireActivity(), uri.toString(), shareText)
                    }
                } catch (e: Exception) {
                    log(e)
                }

                return true
            }

            5 -> {
                fragment.startActivity(
                    ContainerActivity.createIntent(
                        fragment.requireContext(),
                        1
                    )
                )
                return true
            }

            6 -> {
                fragment.startActivity(
                    ContainerActivity.createIntent(
                        fragment.requireContext(),
                        61
                    )
                )
                return true
            }

            else -> MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.cache_title))
                .setMessage(fragment
                    .getString(
                        R.string.cache_size,
                        CacheManager.formatCacheSize(fragment.requireContext())
                    ))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, FragmentDialogClickListener(fragment, 0))
                .show()
        }

        // The else branch reaches this line after showing the cache dialog. Its message includes
        // the formatted cache size, and its OK button clears caches through type 0.
        return true
    }
}
