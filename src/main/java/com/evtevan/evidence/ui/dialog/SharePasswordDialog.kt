/*
 * Shows a bottom sheet for setting a share password, built on BaseSheetDialog with
 * DialogSharePasswordBinding. initViews hands the mode radio group and the confirm button to
 * listener objects that receive the binding and this dialog. When initPassword is non-empty, the
 * sheet opens in custom mode with the input shown, filled and selected, and the keyboard
 * requested. Collapsing the sheet dismisses it.
 */
package com.evtevan.evidence.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogSharePasswordBinding
import top.dratevex.common.base.BaseSheetDialog
import top.dratevex.common.helper.isEmptyOrNull
import top.dratevex.common.helper.showView

/**
 * 分享密码设置弹窗
 */
class SharePasswordDialog(
    context: Context,
    private val initPassword: String?,
    val passwordCallback: (String?) -> Unit
) :
    BaseSheetDialog<DialogSharePasswordBinding>(context) {

    companion object {

        const val defaultTheme = 0
    }

    //收起时关闭弹窗
    override fun onSheetStateChanged(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) dismiss()
    }

    override fun initViews() {
        binding.apply {

            //按钮组监听
            rgMenu.setOnCheckedChangeListener(PasswordModeListener(this, this@SharePasswordDialog))

            // Appending keeps any filters already set on the field, and the new filter runs after
            // them.
            etPassword.filters += AlphanumericInputFilter()
            if (!initPassword.isEmptyOrNull()) {
                rgMenu.check(R.id.rbCustom)
                layoutInput.showView()
                etPassword.setText(initPassword)
                etPassword.requestFocus()
                etPassword.selectAll()
                etPassword.post(ShowKeyboardRunnable(this))
            }

            //确定监听
            btnSure.setOnClickListener(ConfirmClickListener(passwordCallback, this@SharePasswordDialog, this))
        }
    }
}
