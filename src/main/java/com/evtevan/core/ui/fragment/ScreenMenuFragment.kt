/*
 * Builds a bottom sheet of screen-recording settings with buttons for audio source, resolution and
 * frame rate, plus switches for the floating window and notifications. The binding is inflated in
 * onCreateContentView and read in onViewReady, which stops early when it is null, so inflation
 * must happen first. The binding is cleared in onDestroy. Each control gets a
 * ScreenMenuClickListener built from this fragment, the binding and an index from 0 to 4. Button
 * labels come from the stored screen parameters, and the switch states come from the launch
 * extras.
 */
package com.evtevan.core.ui.fragment

import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenSettingBinding
import top.dratevex.common.base.BaseSheetFragment
import top.dratevex.common.helper.bindExtra

class ScreenMenuFragment : BaseSheetFragment(R.layout.fragment_screen_setting) {

    var binding: FragmentScreenSettingBinding? = null
    var screenListener: OnScreenListener? = null

    private val mIsFloating by bindExtra(false, "floating")
    private val mIsNotification by bindExtra(false, "notification")
    interface OnScreenListener {
        fun onFloatingChanged(enabled: Boolean)
        fun onNotificationChanged(enabled: Boolean)
    }

    /**
     * A sheet that reaches the hidden state is closed through dismissSheet.
     */
    override fun onSheetStateChanged(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismissSheet()
        }
    }

    override fun onViewReady() {
        // The binding is null before inflation or after onDestroy, and in that case no labels or
        // listeners are set.
        val binding = this.binding ?: return
        // The index tells the shared listener type which control fired: 0 for mic, 1 for size, 2
        // for frame rate, 3 for the floating switch and 4 for the notification switch.
        binding.btnMic.setOnClickListener(ScreenMenuClickListener(this, binding, 0))
        binding.btnSize.setOnClickListener(ScreenMenuClickListener(this, binding, 1))
        binding.btnFrame.setOnClickListener(ScreenMenuClickListener(this, binding, 2))
        val screenParam = MMKVHelper.getScreenParam()
        binding.btnFrame.text = getString(R.string.frame_rate, screenParam.frameRate.toString())
        // Any size other than 480 or 720, for example 1080, gets the ultra-HD label.
        binding.btnSize.text = when (screenParam.size) {
            480 -> getString(R.string.resolution_sd)
            720 -> getString(R.string.resolution_hd)
            else -> getString(R.string.resolution_uhd)
        }
        // Audio values 0, 2 and 3 have their own labels, and 1 or any other value falls through to
        // the plain microphone label.
        binding.btnMic.text = when (screenParam.audio) {
            0 -> getString(R.string.mic_ban)
            2 -> getString(R.string.internal)
            3 -> getString(R.string.internal_mic)
            else -> getString(R.string.mic)
        }

        // === 绑定悬浮窗开关 ===
        binding.switchFloating.isChecked = mIsFloating
        binding.switchFloating.setOnClickListener(ScreenMenuClickListener(this, binding, 3))
        // === 绑定通知开关 ===
        binding.switchNotification.isChecked = mIsNotification
        binding.switchNotification.setOnClickListener(ScreenMenuClickListener(this, binding, 4))
    }

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?
    ): View? {
        binding = FragmentScreenSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Inflates menuRes into a popup anchored to v with Gravity.TOP, and routes item clicks to the
     * given listener.
     */
    fun showMenu(v: View, menuRes: Int, listener: PopupMenu.OnMenuItemClickListener) {
        val popup = PopupMenu(requireContext(), v)
        popup.gravity = Gravity.TOP
        popup.menuInflater.inflate(menuRes, popup.menu)
        // setOptionalIconsVisible makes the item icons show. Each icon is wrapped with equal left
        // and right insets so the text does not touch it.
        if (popup.menu is MenuBuilder) {
            (popup.menu as MenuBuilder).setOptionalIconsVisible(true)
            for (item in (popup.menu as MenuBuilder).visibleItems) {
                // 8 dp is converted to pixels at the current density, for example 24 px at density
                // 3.0.
                val iconMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (8).toFloat(), resources.displayMetrics).toInt()
                if (item.icon != null) {
                    item.icon = InsetDrawable(item.icon, iconMarginPx, 0, iconMarginPx, 0)
                }
            }
        }
        popup.setOnMenuItemClickListener(listener)
        popup.show()
    }


    /**
     * After this point the binding is null, so a later onViewReady returns without doing anything.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun setListener(listener: OnScreenListener?) {
        this.screenListener = listener
    }

    companion object
}
