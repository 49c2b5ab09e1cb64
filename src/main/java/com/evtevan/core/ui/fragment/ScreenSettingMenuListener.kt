/*
 * Applies a popup menu choice to the screen recording settings. menuType picks which item mapping
 * is used, and the chosen item's title is shown on the matching button. The stored parameter
 * object is read, changed in one field and written back under record_param, so its other fields
 * are kept.
 */
package com.evtevan.core.ui.fragment

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenSettingBinding
import top.dratevex.common.utils.MMKVUtils

class ScreenSettingMenuListener(private val binding: FragmentScreenSettingBinding,
                                private val menuType: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when(menuType) {
            0 -> { //声音设置
                // Full audio menu. For example, choosing internal stores audio 2, and an unknown
                // item falls back to 1.
                val audio = when (item.itemId) {
                    R.id.mic -> 1
                    R.id.micBan -> 0
                    R.id.internal -> 2
                    R.id.internalMic -> 3
                    else -> 1
                }
                binding.btnMic.text = item.title
                val screenParam = MMKVHelper.getScreenParam()
                screenParam.audio = audio
                MMKVUtils.putParcelable("record_param", screenParam)
            }
            1 -> { //声音设置
                // Reduced audio menu with only mic and micBan; any other item becomes 1.
                val audio = when (item.itemId) {
                    R.id.mic -> 1
                    R.id.micBan -> 0
                    else -> 1
                }
                binding.btnMic.text = item.title
                val screenParam = MMKVHelper.getScreenParam()
                screenParam.audio = audio
                MMKVUtils.putParcelable("record_param", screenParam)
            }

            else -> { //清晰度
                // sd gives 1, hd gives 2, and every other item gives 3.
                val resolution = when (item.itemId) {
                    R.id.sd -> 1
                    R.id.hd -> 2
                    else -> 3
                }
                binding.btnSize.text = item.title
                val screenParam = MMKVHelper.getScreenParam()
                screenParam.setResolution(resolution)
                MMKVUtils.putParcelable("record_param", screenParam)
            }
        }
        // Always reports the click as handled.
        return true
    }
}
