/*
 * Applies the settings menu's notification and floating-window toggles to ScreenFragment. Below
 * Android 13, or when POST_NOTIFICATIONS is already granted, the notification toggle sets isShown
 * and then shows or cancels notification 100. Otherwise it requests the permission and leaves the
 * toggle unapplied. The floating toggle is passed straight to toggleFloatingWindow.
 */
package com.evtevan.core.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import top.dratevex.common.bean.Permission

class ScreenMenuSettingsListener(private val fragment: ScreenFragment) : ScreenMenuFragment.OnScreenListener {
    override fun onNotificationChanged(checked: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment.notificationRecord.let {
                if (checked) {
                    // isShown is what ScreenBroadcastReceiver checks on a stop event before
                    // showing the notification again.
                    it.isShown = true
                    it.showNotification()
                } else {
                    it.isShown = false
                    // Clearing isShown and cancelling id 100 matches what the receiver does when
                    // the notification is dismissed.
                    it.notificationManager.cancel(100)
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val permissionList = arrayListOf(
                    Permission(0, Manifest.permission.POST_NOTIFICATIONS, "", "", 0)
                )
                // The toggle is not applied on this path. The request is announced first, and the
                // outcome is left to permissionLauncher's result.
                fragment.onPermissionsRequesting(permissionList)
                fragment.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onFloatingChanged(checked: Boolean) {
        fragment.toggleFloatingWindow(checked)
    }

}
