package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.ShareUtils

class ShareItemClickHandler(
    val fragment: ShareManagerFragment,
    val menuType: Int
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun OooO0O0(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // menuType fixes one action for every child view; a position with no item does nothing.
        when (menuType) {
            // 0: copy, 1: share, otherwise: remove
            0 -> {
                fragment.mShareAdapter.getItem(position)?.let { share ->
                    val content = fragment.buildShareContent(share)
                    ClipboardUtils.copyToClipboard(fragment.requireContext(), content)
                }
            }

            1 -> {
                fragment.mShareAdapter.getItem(position)?.let { share ->
                    val content = fragment.buildShareContent(share)
                    ShareUtils.shareText(
                        fragment.requireActivity(),
                        content,
                        fragment.getString(R.string.app_name)
                    )
                }
            }

            else -> {
                fragment.mShareAdapter.getItem(position)?.let { share ->
                    fragment.shareViewModel.removeShare(share)
                }
            }
        }
    }
}
