/*
 * Shows recharge orders in a paged list and reacts to results from a HistoryViewModel scoped to
 * this fragment. loadContent first sets up the toolbar, the order adapter wrapped by
 * QuickAdapterHelper with a trailing load-more footer, and swipe refresh. It then registers the
 * LiveData observers and requests the first page. The history observer and the footer's gate both
 * read isFirstLoad, which is how the first result replaces the list while later results are
 * appended. When an order operation finishes, the operation observer hides the loading indicator,
 * refreshes the list and shows the returned message.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ui.click.FragmentClickHandler
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.databinding.FragmentHistoryRechargeBinding
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.ui.adapter.OrderAdapter
import com.evtevan.evidence.viewmodel.HistoryViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList

internal class HistoryRechargeFragment : BaseViewBindingFragment<FragmentHistoryRechargeBinding>() {

    internal lateinit var mQuickAdapterHelper: QuickAdapterHelper

    internal lateinit var mOrderAdapter: OrderAdapter

    /**
     * Gates the first history result: it replaces the list and scrolls to the top, while later
     * results go through addAll. Trailing loads are refused until this is cleared.
     */
    internal var isFirstLoad = true

    override fun loadContent() {
        // The toolbar becomes the action bar only when the host is an AppCompatActivity. Any other
        // host gets no title and no navigation handler.
        if (requireActivity() is AppCompatActivity) {
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.recharge_history)
            binding.toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this, 4))
            // 设置左上角显示一个返回键
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.layoutRecycler.run {
            mOrderAdapter = OrderAdapter()
            rvData.setupLinearList(mOrderAdapter, requireContext())
            mOrderAdapter.setOnItemClickListener(
                FragmentClickHandler(8, this@HistoryRechargeFragment, this) as BaseQuickAdapter.OnItemClickListener<Order>)

            val trailingAdapter = LoadStateAdapter()
            trailingAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean {
                    // Load-more is allowed only after the first result has arrived, while no
                    // recharge request is running, and when the view model reports another page.
                    return !isFirstLoad && !mViewModel.rechargeLoading && mViewModel.hasMorePages()
                }

                override fun onLoad() {
                    // Re-checks the gate before asking for the next page with false. The initial
                    // request and the retry below pass true instead.
                    if (isAllowLoading()) mViewModel.loadRecharges(false)
                }

                override fun onFailRetry() {
                    mViewModel.loadRecharges(true)
                }
            })

            mQuickAdapterHelper =
                QuickAdapterHelper.Builder(mOrderAdapter).setTrailingLoadStateAdapter(
                    trailingAdapter,
                ).build()
            rvData.adapter = mQuickAdapterHelper.adapter
            // The footer starts with no state. It is first set when the second history result
            // arrives.
            mQuickAdapterHelper.trailingLoadState = LoadState.None

            swipeRefresh.setOnRefreshListener(FragmentEventListener(this@HistoryRechargeFragment, 3))
        }

        mViewModel.history.observe(viewLifecycleOwner) { data ->
            data.data?.let { list ->
                if (isFirstLoad) {
                    mOrderAdapter.submitList(list, ScrollToTopRunnable(this, 2))
                } else {
                    mOrderAdapter.addAll(list)
                }

                // Example: a first result with 0 orders shows the empty text. A later empty page,
                // with 10 orders already listed, keeps the empty text hidden.
                finishLoading(list.isEmpty() && (isFirstLoad || mOrderAdapter.items.isEmpty()))
            } ?: run {
                // A result without data leaves the current items in place. It shows the empty text
                // only if no items are listed.
                finishLoading(mOrderAdapter.items.isEmpty())
                showToast(data.message)
            }

            if (!isFirstLoad) mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(!mViewModel.hasMorePages())
            // The flag is cleared only after the footer update above, so the first result never
            // sets a footer state.
            if (isFirstLoad) isFirstLoad = false
        }

        mViewModel.operation.observe(viewLifecycleOwner) { info ->
            dismissLoading()
            // Reuses the same refresh handler as swipe-to-refresh, so the list reloads after each
            // order operation.
            FragmentEventListener(this, 3).onRefresh()
            showToast(info.message)
        }

        mViewModel.loadRecharges(true)
    }

    private fun finishLoading(isEmpty: Boolean) {
        binding.layoutRecycler.run {
            swipeRefresh.isRefreshing = false
            loading.hideView()
            tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider(this).
     * Every observer and the footer gate read this one instance.
     */
    val mViewModel by lazy { ViewModelProvider(this)[HistoryViewModel::class.java] }

    companion object

}
