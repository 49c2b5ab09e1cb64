/*
 * Scrolls a paged list fragment's recycler view back to its first row and resets the trailing load
 * state, running wherever it is posted as a Runnable. Type 0 selects consumption history, 1
 * invoice history and 2 recharge history. Any other value assumes a ShareManagerFragment.
 */
package com.evtevan.evidence.ui.fragment.container

import com.chad.library.adapter4.loadState.LoadState

import top.dratevex.common.base.BaseViewBindingFragment

class ScrollToTopRunnable(
    val fragment: BaseViewBindingFragment<*>,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment as HistoryConsumptionFragment
                fragment.binding.layoutRecycler.rvData.scrollToPosition(0)
                // NotLoading takes whether the end has been reached, so it gets the negation of
                // hasMorePages. When more pages remain, the trailing loader can still fetch more.
                fragment.mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(
                    !fragment.mViewModel.hasMorePages()
                )
            }

            2 -> {
                fragment as HistoryRechargeFragment
                fragment.binding.layoutRecycler.rvData.scrollToPosition(0)
                fragment.mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(
                    !fragment.mViewModel.hasMorePages()
                )
            }

            1 -> {
                fragment as HistoryInvoicesFragment
                fragment.binding.layoutRecycler.rvData.scrollToPosition(0)
                fragment.mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(
                    !fragment.mViewModel.hasMorePages()
                )
            }

            else -> {
                fragment as ShareManagerFragment
                fragment.binding.layoutRecycler.rvData.scrollToPosition(0)
                // This branch reads mShareViewModel instead of mViewModel.
                fragment.mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(
                    !fragment.mShareViewModel.hasMorePages()
                )
            }
        }
    }
}
