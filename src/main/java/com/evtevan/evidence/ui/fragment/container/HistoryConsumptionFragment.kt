/*
 * Shows consumption orders in a swipe-refreshable list with a footer that loads more pages as the
 * user scrolls. loadContent sets up the toolbar, adapter, item clicks and footer, then observes
 * the view model's history results, and only after that requests the first page. The observer and
 * the footer's listener share firstLoad. The first result replaces the list and later results are
 * appended. A result without data keeps the current items and shows its message in a toast.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.databinding.FragmentHistoryConsumptionBinding
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.ui.adapter.OrderAdapter
import com.evtevan.evidence.viewmodel.HistoryViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList
import ui.click.FragmentClickHandler

class HistoryConsumptionFragment : BaseViewBindingFragment<FragmentHistoryConsumptionBinding>() {

    lateinit var mOrderAdapter: OrderAdapter
    lateinit var mQuickAdapterHelper: QuickAdapterHelper

    // Stays true until the first result has been delivered
    var firstLoad = true

    /**
     * Created on first access, scoped to this fragment, so it survives re-running loadContent on
     * the same instance.
     */
    val mViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this).get(HistoryViewModel::class.java)
    }

    override fun loadContent() {
        val activity = requireActivity()
        // Toolbar setup only runs when the host is an AppCompatActivity; otherwise the toolbar
        // keeps its layout defaults.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.consumption_history)
            binding.toolBar.setNavigationOnClickListener(
                FragmentFinishClickListener(this, 2)
            )
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.layoutRecycler.apply {
            mOrderAdapter = OrderAdapter(true)

            rvData.setupLinearList(mOrderAdapter, requireContext())

            mOrderAdapter.setOnItemClickListener(FragmentClickHandler(
                7,
                this@HistoryConsumptionFragment,
                this
            ) as BaseQuickAdapter.OnItemClickListener<Order>)

            val trailingAdapter = LoadStateAdapter().apply {
                isAutoLoadMore = true
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    // Paging is blocked until the first result arrives, while a request is in
                    // flight, or once the view model reports no more pages.
                    override fun isAllowLoading(): Boolean {
                        return !firstLoad
                                && !mViewModel.consumeLoading
                                && mViewModel.hasMorePages()
                    }

                    override fun onLoad() {
                        // Rechecks the same gate so a footer trigger cannot start a second request
                        // while one is still running.
                        if (isAllowLoading()) {
                            mViewModel.loadConsumes(false)
                        }
                    }

                    override fun onFailRetry() {
                        // Passes true, the same argument as the initial request, rather than the
                        // false used for the next page.
                        mViewModel.loadConsumes(true)
                    }

                })
            }

            mQuickAdapterHelper = QuickAdapterHelper.Builder(mOrderAdapter)
                .setTrailingLoadStateAdapter(trailingAdapter)
                .build()

            rvData.adapter = mQuickAdapterHelper.adapter
            // The footer starts with no state, so no indicator shows before the first page is
            // handled.
            mQuickAdapterHelper.trailingLoadState = LoadState.None

            swipeRefresh.setOnRefreshListener(
                FragmentEventListener(
                    this@HistoryConsumptionFragment,
                    2
                )
            )
        }

        mViewModel.history.observe(viewLifecycleOwner) { consumerInfoResult ->
            val consumerInfos = consumerInfoResult.data
            if (consumerInfos != null) {
                if (firstLoad) {
                    mOrderAdapter.submitList(
                        consumerInfos,
                        ScrollToTopRunnable(this@HistoryConsumptionFragment, 0)
                    )
                } else {
                    mOrderAdapter.addAll(consumerInfos)
                }

                // The empty text shows only for an empty batch when it is the first result or the
                // list holds nothing. For example, an empty later page with 10 items already
                // listed keeps the text hidden.
                updateEmptyState(this@HistoryConsumptionFragment, consumerInfos.isEmpty() && (firstLoad || mOrderAdapter.items.isEmpty()))
            } else {
                updateEmptyState(this@HistoryConsumptionFragment, mOrderAdapter.items.isEmpty())
                showToast(consumerInfoResult.message)
            }

            // The footer state is set only after later results; NotLoading(true) marks the end
            // once hasMorePages is false.
            if (!firstLoad) {
                mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(!mViewModel.hasMorePages())
            }
            firstLoad = false
        }

        mViewModel.loadConsumes(true)
    }

    companion object {
        /**
         * Shared by the success and failure paths; it always stops the refresh spinner and hides
         * the loading view.
         */
        private fun updateEmptyState(fragment: HistoryConsumptionFragment, isEmpty: Boolean) {
            fragment.binding.layoutRecycler.apply {
                swipeRefresh.isRefreshing = false
                loading.hideView()
                tvEmpty.isVisible = isEmpty
            }
        }
    }

}
