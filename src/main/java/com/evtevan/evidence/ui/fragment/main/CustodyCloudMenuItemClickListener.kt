/*
 * Shows a per-item action menu when a child view of a custody-cloud list row is clicked. It reads
 * the row's `EvidenceData` from the fragment's evidence adapter and builds up to four options in a
 * fixed order: upload, share, rename, delete. It then opens a `SelectDialog` whose click listener
 * gets the fragment and that row's task, so the option key strings decide which action runs.
 */
package com.evtevan.evidence.ui.fragment.main

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceData
import top.dratevex.common.ui.dialog.SelectDialog

class CustodyCloudMenuItemClickListener(private val fragment: CustodyCloudFragment) : BaseQuickAdapter.OnItemChildClickListener<EvidenceData> {
    override fun onItemClick(adapter: BaseQuickAdapter<EvidenceData, *>, view: View, position: Int) {
        // The item is read from the fragment's own `mEvidenceAdapter` by position, not from the
        // `adapter` argument. If there is no item at that position, no menu appears.
        val data = fragment.mEvidenceAdapter.getItem(position) ?: return
        val task = data.evidence
        val options = mutableListOf<SelectDialog.SelectOption>()
        // The upload option is offered only for tasks not yet uploaded, so an uploaded task gets
        // three options.
        if (!task.isUpload()) {
            val uploadOpt = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.menu_upload_24)
            uploadOpt?.apply {
                // A `Drawable`'s bounds start out empty. Setting them to the intrinsic size gives
                // the icon a drawable area. If `getDrawable` returns null, the `apply` block is
                // skipped and that option is left out entirely.
                bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
                options.add(SelectDialog.SelectOption(fragment.getString(R.string.upload), "upload", this))
            }
        }

        val shareOpt = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.menu_share_24)
        shareOpt?.apply {
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
            options.add(SelectDialog.SelectOption(fragment.getString(R.string.share), "share", this))
        }
        val renameOpt = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.menu_rename_24)
        renameOpt?.apply {
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
            options.add(SelectDialog.SelectOption(fragment.getString(R.string.rename), "rename", this))
        }
        val deleteOpt = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.menu_delete_24)
        deleteOpt?.apply {
            bounds = Rect(0, 0, intrinsicWidth, intrinsicHeight)
            options.add(SelectDialog.SelectOption(fragment.getString(R.string.delete), "delete", this))
        }
        // The strings "upload", "share", "rename" and "delete" are the keys that
        // `CustodyCloudMenuDialogListener` receives for the chosen option.
        SelectDialog.Builder(fragment.requireContext())
            .setOptions(options)
            .setClickListener(CustodyCloudMenuDialogListener(fragment, task))
            .create()
            .show()
    }
}
