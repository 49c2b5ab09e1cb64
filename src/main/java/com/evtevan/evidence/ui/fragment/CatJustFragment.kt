/*
 * Displays one JustHistory record in a bottom sheet, read from the arguments under EXTRA_KEY:
 * serial number, evidence name and md5, apply time, the just user and the apply user, a status
 * icon and a channel icon. The status icon is picked by order state and tinted with the theme's
 * colorPrimary. The channel icon is picked by the code that FuncManager maps from the evidence
 * type. A missing record dismisses the sheet.
 */
package com.evtevan.evidence.ui.fragment

import android.content.res.ColorStateList
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.JustHistory
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.databinding.FragmentCatJustBinding
import com.evtevan.evidence.manager.FuncManager
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.DateTimeUtils

class CatJustFragment : BaseViewBindingSheetFragment<FragmentCatJustBinding>() {

    companion object {
        const val EXTRA_KEY = "data"
    }
    private val mJustData by bindExtraKey<JustHistory>(EXTRA_KEY)
    override fun onViewReady() {
        val data = mJustData
        if (data == null) {
            dismissSheet()
            return
        }

        binding.apply {
            tvOrderId.text = getString(R.string.serial_number,data.id)
            tvName.text = data.evidence.name
            tvTime.text = getString(R.string.apply_time,DateTimeUtils.formatDefault(data.createtime * 1000))
            tvMd5.text = data.evidence.md5
            // Text is built by concatenation with a full-width colon, e.g.
            // label：mechanismName,name(realId).
            tvJustUser.text = getString(R.string.just_user) + "："+ data.justUser.mechanismName + "," + data.justUser.name + "(" +data.justUser.realId+")"
            tvApplyUser.text = getString(R.string.apply_user) + "："+ data.applyUser.name + "(" +data.applyUser.realId+")"
            // TASKING and SUCCESSFUL have their own icons, and every other state falls to the fail
            // icon.
            ivStatus.loadRoundedImage(when(data.getState()){
                OrderState.TASKING ->  R.drawable.just_ing
                OrderState.SUCCESSFUL ->  R.drawable.just_success
                else ->  R.drawable.just_fail
            })
            // The tint overrides the drawable's own colors with the theme colorPrimary, resolved
            // from the current context.
            ivStatus.imageTintList = ColorStateList.valueOf(
                CommonUtils.getThemeColor(requireContext(),
                    rikka.preference.simplemenu.R.attr.colorPrimary))
            //按功能编码显示渠道图标
            when(FuncManager.getCodeByType(data.evidence.type)){
                200 -> {
                    ivChannel.setImageResource(R.drawable.func_photo_icon)
                }
                300 -> {
                    ivChannel.setImageResource(R.drawable.func_webpage_icon)
                }
                400 -> {
                    ivChannel.setImageResource(R.drawable.func_audio_icon)
                }
                500-> {
                    ivChannel.setImageResource(R.drawable.func_video_icon)
                }
                600 -> {
                    ivChannel.setImageResource(R.drawable.func_screen_icon)
                }

                else ->  {
                    // Codes outside 200, 300, 400, 500 and 600 fall back to the photo icon, the
                    // same as 200.
                    ivChannel.setImageResource(R.drawable.func_photo_icon)
                }
            }
        }
    }


}
