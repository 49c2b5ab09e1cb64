/*
 * Lets ScreenFragment use one class as both a popup-menu listener for the audio source and an
 * activity-result callback, with caseIndex choosing the branch in each. A menu click maps the
 * chosen item to an integer audio value, writes it into the screen parameters from MMKVHelper,
 * saves them under the "record_param" key and calls updateParamViews. Activity results are cast
 * according to caseIndex and T is not checked, so the caller must register each index with a
 * contract whose output has the matching type. The overlay and notification branches both end by
 * setting the menu sheet's two switches from the live floating and notification state.
 */
package com.evtevan.core.ui.fragment

import android.app.Activity
import android.provider.Settings
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.evidence.core.R
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.MMKVUtils

/**
 * ScreenFragment 中音频菜单的点击和各类权限请求的结果回调，按 caseIndex 区分
 */
class ScreenActionHandler<T>(
    val screenFragment: ScreenFragment,
    val caseIndex: Int
) : PopupMenu.OnMenuItemClickListener, ActivityResultCallback<T> {

    /**
     * ScreenFragmentClickListener uses caseIndex 0 with mic_menu_q on Android 10 and later and 1
     * with mic_menu; any index other than 0 uses the two-item mapping below.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(screenFragment) {
            when (caseIndex) {

                0 -> {
                    // Values: micBan 0, mic 1, internal 2, internalMic 3; an unknown id falls back
                    // to 1, the same as mic.
                    val audio = when (item.itemId) {
                        R.id.mic -> 1
                        R.id.micBan -> 0
                        R.id.internal -> 2
                        R.id.internalMic -> 3
                        else -> 1
                    }
                    MMKVHelper.getScreenParam().run {
                        this.audio = audio
                        MMKVUtils.putParcelable("record_param", this)
                    }
                    updateParamViews()

                    return true
                }
            }
            // Reached for every caseIndex except 0, because case 0 returns; only mic and micBan
            // are mapped here.
            val type = when (item.itemId) {
                R.id.mic -> 1
                R.id.micBan -> 0
                else -> 1
            }

            MMKVHelper.getScreenParam().run {
                audio = type
                MMKVUtils.putParcelable("record_param", this)
            }
            updateParamViews()

            return true
        }
    }

    override fun onActivityResult(result: T) {
        with(screenFragment) {
            when (caseIndex) {
                // 录屏授权结果
                2 -> {
                    result as ActivityResult
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        if (data != null) {
                            notificationRecord.notificationManager.cancel(100)
                            val record =
                                service.startRecord(result.resultCode, data)
                            // Only a successful startRecord returns early; a non-OK result code,
                            // null data or a false return all fall through to the permission-error
                            // toast.
                            if (record) {
                                return
                            }
                        }
                    }
                    showToast(getString(R.string.permission_error))
                }

                // 悬浮窗权限设置页返回
                3 -> {
                    result as ActivityResult
                    // Whether overlays are granted is read from Settings.canDrawOverlays; this
                    // branch never looks at the result code.
                    if (Settings.canDrawOverlays(requireActivity())) {
                        toggleFloatingWindow(true)
                    }
                    menuSheet?.let { menuFragment ->
                        val floated = floatingRecord.isShowing
                        val notificated = notificationRecord.isShown
                        menuFragment.binding?.run {
                            switchFloating.isChecked = floated
                            switchNotification.isChecked = notificated
                        }
                    }
                }

                // 通知权限请求结果
                else -> {
                    // Any caseIndex other than 2 or 3 lands here and expects a Boolean, so the
                    // handler must be registered with a contract that returns Boolean.
                    result as Boolean
                    PermissionsDialog.dismiss()
                    if (result) {
                        // isShown is set before showNotification, so the switch update below reads
                        // true.
                        notificationRecord.isShown = true
                        notificationRecord.showNotification()
                    }
                    menuSheet?.let { menuFragment ->
                        val floated = floatingRecord.isShowing
                        val notificated = notificationRecord.isShown
                        menuFragment.binding?.run {
                            switchFloating.isChecked = floated
                            switchNotification.isChecked = notificated
                        }
                    }
                }
            }

        }
    }
}
