/*
 * Handles item clicks on three lists and toolbar menu clicks for a CustodyCloudFragment by calling
 * straight into its adapters, view models and navigation. An item click reloads the evidence list
 * for a category, opens an evidence item in ContainerActivity, or toggles selection. A menu click
 * opens the filter dialog or starts ContainerActivity with a fixed code.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.fragment.FilterFragment

class CustodyCloudListener<T : Any>(
    private val fragment: CustodyCloudFragment, private val mode: Int
) : Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener<T> {

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        // The adapter argument is ignored: mode alone picks which fragment adapter position
        // indexes, so each instance must be set on the adapter matching its mode.
        when (mode) {
            // 分类导航
            1 -> {
                // The selection highlight, the filter's taskType and the observed evidence query
                // all switch to the tapped category's funcType for the current user.
                fragment.mClassifyAdapter.getItem(position)?.let { item ->
                    fragment.mClassifyAdapter.selectedPosition = position
                    fragment.mFilterViewModel.filter.taskType = item.funcType
                    fragment.observeData(
                        fragment.mEvidenceViewModel.getEvidenceList(
                            item.funcType, fragment.mViewModel.getCurrentUserId()
                        )
                    )
                }
            }
            // 搜索
            2 -> {
                fragment.mSearchAdapter.getItem(position)?.let {
                    fragment.startActivity(
                        ContainerActivity.createIntent(
                            fragment.requireContext(), 50,
                            it.evidence.id.toString()
                        )
                    )
                }
                // Runs even when no item is found, so any tap on the search list clears the
                // search.
                fragment.clearSearch()
            }
            // 列表
            else -> {
                fragment.mEvidenceAdapter.getItem(position)?.let {
                    // In selection mode a tap flips isSelect and redraws just that row instead of
                    // opening the evidence.
                    if (fragment.mEvidenceAdapter.selectMode) {
                        it.isSelect = !it.isSelect
                        fragment.mEvidenceAdapter.notifyItemChanged(position)
                    } else {
                        fragment.startActivity(
                            ContainerActivity.createIntent(
                                fragment.requireContext(), 50,
                                it.evidence.id.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filter -> {
                fragment.clearSearch()
                fragment.exitSelectionMode()
                val filterFragment = FilterFragment()
                filterFragment.showNow(
                    fragment.childFragmentManager, "filter"
                )
                // showNow runs its transaction at once, so dialog is already built here and can
                // take the dismiss listener; the ?. skips it when dialog is null.
                filterFragment.dialog?.setOnDismissListener(
                    RemoveFragmentOnDismissListener(fragment, filterFragment)
                )
                return true
            }

            R.id.chart -> {
                fragment.startActivity(
                    ContainerActivity.createIntent(
                        fragment.requireContext(),
                        600
                    )
                )
                return true
            }

            R.id.share -> {
                fragment.startActivity(
                    ContainerActivity.createIntent(
                        fragment.requireContext(),
                        90
                    )
                )
                return true
            }

            else -> {
                // Returning false leaves other menu items unhandled.
                return false
            }
        }
    }

}
