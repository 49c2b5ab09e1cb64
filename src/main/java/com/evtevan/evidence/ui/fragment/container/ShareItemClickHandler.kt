/*
 * Handles child-view clicks on share items, with menuType fixed at construction so every click
 * runs one action. Copy puts the text from fragment.buildShareContent on the clipboard. Share
 * passes that text to ShareUtils.shareText with the app name. Otherwise the item goes to
 * mShareViewModel.del. The item is read from the fragment's mShareAdapter, and a position with no
 * item does nothing.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.ShareInfo
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.ShareUtils

class ShareItemClickHandler(
    val fragment: ShareManagerFragment,
    val menuType: Int
) : BaseQuickAdapter.OnItemChildClickListener<ShareInfo> {

    override fun onItemClick(adapter: BaseQuickAdapter<ShareInfo, *>, view: View, position: Int) {
        // The branch depends only on menuType, not on which child view was tapped.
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
                    fragment.mShareViewModel.del(share)
                }
            }
        }
    }
}
