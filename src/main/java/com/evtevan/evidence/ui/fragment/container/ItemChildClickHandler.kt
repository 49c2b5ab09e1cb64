/*
 * Routes child-view clicks in a list to an action chosen by menuType, casting the held fragment to
 * the type that value implies and reading the clicked item from that fragment's own adapter
 * instead of the adapter passed in. In the recycle bin, a tap on btnMore opens a select dialog
 * offering restore and delete, which MenuSelectListener handles. In the privacy list, the item's
 * URL opens in a custom tab. Any other value opens an edit, delete and disable dialog handled by
 * SubAccountMenuClickListener.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.base.BaseViewBindingFragment

class ItemChildClickHandler(
    val fragment: BaseViewBindingFragment<*>,
    val menuType: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (menuType) {
            // 0: privacy collect list, 1: recycle bin, otherwise: sub accounts
            1 -> {
                // The `as` cast means menuType 1 must be paired with a RecyclingFragment, or a
                // ClassCastException is thrown on the first click.
                val rFragment = fragment as RecyclingFragment
                // Only btnMore opens the menu here, so clicks on any other child view in this mode
                // do nothing.
                if (view.id == R.id.btnMore) {
                    // A position with no item ends the handler without showing a dialog.
                    val item = rFragment.mEvidenceAdapter.getItem(position) ?: return

                    val options = mutableListOf<SelectDialog.SelectOption>()
                    // An option is added only if its drawable loads, so a missing icon drops that
                    // entry; setBounds sizes the icon to its intrinsic size, e.g. a 24 by 24
                    // drawable gets bounds 0, 0, 24, 24.
                    ContextCompat.getDrawable(rFragment.requireContext(), R.drawable.ic_restore_24)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        options.add(SelectDialog.SelectOption(rFragment.getString(R.string.restore), "restore", it))
                    }
                    ContextCompat.getDrawable(rFragment.requireContext(), R.drawable.menu_delete_24)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        options.add(SelectDialog.SelectOption(rFragment.getString(R.string.delete_sure), "delete", it))
                    }

                    // The listener gets item.evidence rather than the list item itself, along with
                    // the fragment for the follow-up action.
                    SelectDialog.Builder(rFragment.requireContext())
                        .setOptions(options)
                        .setClickListener(MenuSelectListener(rFragment, item.evidence))
                        .create()
                        .show()
                }
            }

            0 -> {
                val pFragment = fragment as PrivacyCollectFragment
                val item = pFragment.mPrivacyAdapter.getItem(position) ?: return
                // Items without a privacyUrl are skipped with no feedback.
                val item_url = item.privacyUrl ?: return
                try {
                    CommonUtils.openCustomTab(pFragment.requireContext(), item_url)
                } catch (e: Exception) {
                    // Fall back to copying the link when it cannot be opened
                    ClipboardUtils.copyToClipboard(pFragment.requireContext(), item_url)
                }
            }

            else -> {
                val sFragment = fragment as SubAccountFragment
                val item = sFragment.mSubAccountAdapter.getItem(position) ?: return

                val options = mutableListOf<SelectDialog.SelectOption>()
                ContextCompat.getDrawable(sFragment.requireContext(), R.drawable.menu_rename_24)?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    options.add(SelectDialog.SelectOption(sFragment.getString(R.string.edit), "edit", it))
                }
                ContextCompat.getDrawable(sFragment.requireContext(), R.drawable.menu_delete_24)?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    options.add(SelectDialog.SelectOption(sFragment.getString(R.string.delete), "delete", it))
                }
                // Options appear as edit, delete, disable, each carrying a fixed key separate from
                // its localized label.
                ContextCompat.getDrawable(sFragment.requireContext(), R.drawable.ic_no_accounts_24)?.let {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    options.add(SelectDialog.SelectOption(sFragment.getString(R.string.disable), "disable", it))
                }

                SelectDialog.Builder(sFragment.requireContext())
                    .setOptions(options)
                    .setClickListener(SubAccountMenuClickListener(sFragment, item))
                    .create()
                    .show()
            }
        }
    }
}
