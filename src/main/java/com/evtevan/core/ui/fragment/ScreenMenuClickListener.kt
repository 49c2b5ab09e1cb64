/*
 * Handles clicks in the screen-recording settings sheet: indexes 0 to 2 open the audio,
 * resolution_menu and frame_menu popups, each with a listener bound to the same sheet binding. Any
 * other index reports the current floating-window or notification switch state to the sheet's
 * screenListener.
 */
package com.evtevan.core.ui.fragment

import android.os.Build
import android.view.View
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenSettingBinding
import ui.click.FragmentClickHandler

/**
 * 录屏设置面板中各个选项的点击事件，按 caseIndex 区分
 */
class ScreenMenuClickListener(
    val menuFragment: ScreenMenuFragment,
    val binding: FragmentScreenSettingBinding,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            // As in ScreenFragmentClickListener, the Android 10+ menu pairs with listener index 0
            // and the older menu with 1.
            0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                menuFragment.showMenu(view, R.menu.mic_menu_q, ScreenSettingMenuListener(binding, 0))
            } else {
                menuFragment.showMenu(view, R.menu.mic_menu, ScreenSettingMenuListener(binding, 1))
            }
            1 -> menuFragment.showMenu(view, R.menu.resolution_menu, ScreenSettingMenuListener(binding, 2))
            2 -> menuFragment.showMenu(view, R.menu.frame_menu, FragmentClickHandler(2, binding, menuFragment))
            // screenListener may be null, and then the change is not reported; isChecked is read
            // when the click arrives.
            3 -> menuFragment.screenListener?.onFloatingChanged(binding.switchFloating.isChecked)
            else -> menuFragment.screenListener?.onNotificationChanged(binding.switchNotification.isChecked)
        }

    }

}
