/*
 * Handles the buttons of the evidence list's selection mode, chosen by `mode`. Mode 0 deletes the
 * selected items, mode 1 cancels, and any other value uploads them. Selected items are the
 * `EvidenceData` rows in the fragment's adapter whose `isSelect` is true.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceData

class SelectionActionClickListener( private val fragment: CustodyCloudFragment, private val mode: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Rows that are not `EvidenceData` are skipped by the safe cast, so only selected
                // evidence rows contribute their tasks.
                val selected = fragment.mEvidenceAdapter.items.mapNotNull { it as? EvidenceData }.filter { it.isSelect }.map { it.evidence }.toMutableList()
                if (selected.isEmpty()) {
                    fragment.exitSelectionMode()
                } else {
                    // The lambda passed here exits selection mode. With nothing selected, the mode
                    // is left at once and no dialog appears.
                    fragment.showDeleteConfirm(fragment.getString(R.string.delete_select_all), selected) { fragment.exitSelectionMode() }
                }
            }

            1 -> {
                fragment.exitSelectionMode()
            }

            else -> {
                val selected = fragment.mEvidenceAdapter.items.mapNotNull {
                    it as? EvidenceData
                }.filter { it.isSelect }.map { it.evidence }
                if (selected.isEmpty()) {
                    fragment.exitSelectionMode()
                } else {
                    // The selected task list is already built before selection mode ends, so
                    // `uploadTasks` gets the list that was picked.
                    fragment.exitSelectionMode()
                    fragment.uploadTasks(selected)
                }
            }

        }
    }
}
