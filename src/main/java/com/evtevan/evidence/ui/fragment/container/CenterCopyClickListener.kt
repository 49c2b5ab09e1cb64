/*
 * Handles taps on user center fields: action 0 copies the nickname and shows a toast, and any
 * other action opens the fragment's authentication view for the bound user.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.evtevan.evidence.R
import com.evtevan.user.bean.response.UserData
import top.dratevex.common.utils.ClipboardUtils

/**
 * center copy点击监听器
 */
class CenterCopyClickListener(
    val fragment: CenterFragment,
    val user: UserData,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.requireContext().run {
                    // Inside `run`, `this` is the context, so the listener's `user` needs the
                    // qualified `this@` reference.
                    ClipboardUtils.copyToClipboard(this, this@CenterCopyClickListener.user.nickname)
                    fragment.showToast(fragment.getString(R.string.copy_tip))
                }
            }
            else -> fragment.showAuthentication(user)
        }
    }
}
