/*
 * Carries out the recycle bin buttons: closing the screen, toggling every item's selection,
 * deleting the selected items and restoring them. Selection is held in the isSelect flag of each
 * adapter item, so every branch reads the adapter's items. The delete and restore branches pass
 * the chosen evidence to the view model after showing loading, and both leave edit mode
 * afterwards.
 */
package com.evtevan.evidence.ui.fragment.container

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import android.view.View

class RecyclingFragmentClickListener(
    private val recyclingFragment: RecyclingFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: close, 1: toggle select all, 2: delete selected, otherwise: restore selected
        when (action) {
            0 -> RecyclingFragment.run {
                recyclingFragment.requireActivity().finish()
            }
            1 -> RecyclingFragment.run {
                // If any item is unselected, all are selected; only when every item is already
                // selected does a press clear them all. Example: 3 of 5 selected gives 3 != 5, so
                // all 5 become selected.
                if (recyclingFragment.mEvidenceAdapter.items.count { it.isSelect } != recyclingFragment.mEvidenceAdapter.items.size) {
                    recyclingFragment.mEvidenceAdapter.items.forEach { evidence ->
                        evidence.isSelect = true
                    }
                } else {
                    recyclingFragment.mEvidenceAdapter.items.forEach { evidence ->
                        evidence.isSelect = false
                    }
                }
                // The select-all label is refreshed from the new flags, and the whole list is
                // redrawn because every row may have changed.
                recyclingFragment.updateSelectAllText()
                recyclingFragment.mEvidenceAdapter.notifyDataSetChanged()
            }
            2 -> RecyclingFragment.run {
                // The evidence of each selected item forms the id list sent to the view model.
                val ids = recyclingFragment.mEvidenceAdapter.items.filter {
                    it.isSelect
                }.map { it.evidence }.toMutableList()
                when (ids.size) {
                    // When the selection covers every item, a confirmation dialog opens first. The
                    // clearing itself happens in DeleteConfirmClickListener with action 3.
                    recyclingFragment.mEvidenceAdapter.items.size -> MaterialAlertDialogBuilder(recyclingFragment.requireContext())
                        .setTitle(recyclingFragment.getString(R.string.clear))
                        .setMessage(recyclingFragment.getString(R.string.clear_tip))
                        .setPositiveButton(
                            recyclingFragment.getString(R.string.sure),
                            DeleteConfirmClickListener(recyclingFragment, 3)
                        )
                        .setNegativeButton(
                            recyclingFragment.getString(R.string.decline),
                            null
                        )
                        .show()
                    else -> if (ids.isNotEmpty()) {
                        // A partial, non-empty selection is deleted immediately, without
                        // confirmation.
                        recyclingFragment.showLoading()
                        recyclingFragment.mEvidenceViewModel.deleteList(ids)
                    }
                }
                // This runs as soon as show() returns, so edit mode ends before the user answers
                // the clear dialog.
                recyclingFragment.setEditMode(false)
            }
            else -> RecyclingFragment.run {
                val ids = recyclingFragment.mEvidenceAdapter.items
                    .filter {
                        it.isSelect
                    }.map {
                        it.evidence
                    }.toMutableList()
                // Restoring has no confirmation step and no special case for a full selection.
                // With nothing selected, only edit mode is turned off.
                if (ids.isNotEmpty()) {
                    recyclingFragment.showLoading()
                    recyclingFragment.mEvidenceViewModel.restoreList(ids)
                }
                recyclingFragment.setEditMode(false)
            }
        }
    }
}
