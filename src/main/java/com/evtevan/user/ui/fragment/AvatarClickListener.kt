/*
 * Handles the avatar screen buttons. Action 0 closes the activity, and any other action uploads
 * the cropped image.
 */
package com.evtevan.user.ui.fragment

import android.view.View
import com.evtevan.user.viewmodel.AvatarViewModel
import top.dratevex.common.base.BaseFragment
import top.dratevex.common.utils.encryption.Md5Utils

class AvatarClickListener(
    val fragment: AvatarFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.requireActivity().finish()
            else -> {
                val dst = fragment.dstUri
                // If there is no destination URI, the click does nothing. Otherwise the file name
                // is the first 12 hex characters of the URI's MD5 followed by ".png", so the same
                // URI always gives the same name.
                if (dst != null) {
                    fragment.showLoading()
                    (fragment.viewModel as AvatarViewModel).uploadAccount(
                        "${Md5Utils.md5Hex(dst.toString()).substring(startIndex = 0, endIndex = 12)}.png"
                    )
                }
            }
        }
    }
}
