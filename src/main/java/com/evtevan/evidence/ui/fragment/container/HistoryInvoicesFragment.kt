/*
 * Shows a paged list of past invoices with a toolbar, pull-to-refresh and a load-more footer.
 * loadContent sets up the toolbar when the host is an AppCompatActivity, wraps the invoice adapter
 * in a QuickAdapterHelper with a trailing load-state footer, observes the view model's history
 * results and then requests the first page. The firstLoad flag is shared by the observer and the
 * footer listener. It decides whether a result replaces the list or is appended, and it blocks
 * load-more until the first result arrives.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentHistoryInvoicesBinding
import com.evtevan.evidence.ui.adapter.InvoicesAdapter
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.viewmodel.InvoicesViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList

class HistoryInvoicesFragment : BaseViewBindingFragment<FragmentHistoryInvoicesBinding>() {

    val mViewModel by lazy { ViewModelProvider(this)[InvoicesViewModel::class.java] }

    /**
     * Stays true until the first history result is handled, whether that result succeeded or
     * failed.
     */
    var firstLoad = true

    lateinit var mQuickAdapterHelper: QuickAdapterHelper

    lateinit var mInvoicesAdapter: InvoicesAdapter

    override fun loadContent() {
        val toolBar = binding.toolBar
        val activity = requireActivity()
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolBar)
            toolBar.title = getString(R.string.invoices)
            toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this, 3))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        val rv = binding.layoutRecycler.rvData
        mInvoicesAdapter = InvoicesAdapter()
        rv.setupLinearList(mInvoicesAdapter, requireContext())
        mInvoicesAdapter.setOnItemClickListener(HistoryInvoicesListener(this))

        mQuickAdapterHelper = QuickAdapterHelper.Builder(mInvoicesAdapter)
            .setTrailingLoadStateAdapter(LoadStateAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    // Loading more is only allowed after the first page and while no request is running
                    override fun isAllowLoading(): Boolean {
                        return !firstLoad && !mViewModel.loading && mViewModel.hasMorePages()
                    }

                    override fun onLoad() {
                        // This repeats the isAllowLoading check, so a load request never starts
                        // while another is running or after the last page.
                        if (isAllowLoading()) {
                            mViewModel.invoiceHistory(false)
                        }
                    }

                    override fun onFailRetry() {
                        // Retry passes true, the same argument as the initial request; firstLoad
                        // is already false by then, so the observer appends the result.
                        mViewModel.invoiceHistory(true)
                    }
                })
            }).build()

        binding.layoutRecycler.apply {
            rvData.adapter = mQuickAdapterHelper.adapter
            // The footer starts in None so it stays hidden until a later page result sets it to
            // NotLoading.
            mQuickAdapterHelper.trailingLoadState = LoadState.None
            swipeRefresh.setOnRefreshListener(HistoryInvoicesListener(this@HistoryInvoicesFragment))
        }

        mViewModel.history.observe(viewLifecycleOwner) {
            val data = it.data
            if (data != null) {
                if (firstLoad) {
                    mInvoicesAdapter.submitList(data, ScrollToTopRunnable(this, 1))
                } else {
                    mInvoicesAdapter.addAll(data)
                }
                // On the first load, emptiness comes from the received page. Later, it comes from
                // everything in the adapter, so an empty extra page does not show the empty view
                // while earlier rows remain.
                updateLoadingState(if (firstLoad) data.isEmpty() else mInvoicesAdapter.items.isEmpty())
            } else {
                updateLoadingState(mInvoicesAdapter.items.isEmpty())
                showToast(it.message)
            }
            // When hasMorePages() is false this sets NotLoading(true), which marks the end of the
            // list.
            if (!firstLoad) mQuickAdapterHelper.trailingLoadState =
                LoadState.NotLoading(!mViewModel.hasMorePages())
            // Cleared after the first result even if it failed, so every later result is passed to
            // addAll instead of replacing the list.
            firstLoad = false
        }

        // Starts the first request once the observer is registered.
        mViewModel.invoiceHistory(true)
    }

    companion object {
        /**
         * Runs after both success and failure: it stops the refresh spinner, hides the loading
         * view and shows the empty text only when empty is true.
         */
        fun HistoryInvoicesFragment.updateLoadingState(empty: Boolean) {
            binding.apply {
                layoutRecycler.swipeRefresh.isRefreshing = false
                layoutRecycler.loading.hideView()
                layoutRecycler.tvEmpty.isVisible = empty
            }
        }
    }
}
