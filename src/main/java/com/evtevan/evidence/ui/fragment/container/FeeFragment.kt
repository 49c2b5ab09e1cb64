/*
 * Shows a refreshable list of fee entries. loadContent sets up the toolbar, a linear RecyclerView
 * backed by FeeAdapter and a swipe-refresh listener, then observes the view model's list and asks
 * it to query two fixed categories. Each emission either feeds the adapter or falls back to the
 * empty state, and in both cases ends the refresh spinner.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentFeeBinding
import com.evtevan.evidence.ui.adapter.FeeAdapter
import com.evtevan.evidence.viewmodel.FeeViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.setupLinearList

class FeeFragment : BaseViewBindingFragment<FragmentFeeBinding>() {

    private lateinit var mFeeAdapter: FeeAdapter
    val mViewModel: FeeViewModel by lazy {
        ViewModelProvider(this).get(FeeViewModel::class.java)
    }

    override fun loadContent() {
        binding.run {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = this@FeeFragment.getString(R.string.menu_service_fee)
                toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@FeeFragment, 0))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            val recyclerView = layoutRecycler.rvData
            mFeeAdapter = FeeAdapter()
            recyclerView.setupLinearList(mFeeAdapter, requireContext())
            layoutRecycler.swipeRefresh.setOnRefreshListener(FragmentEventListener(this@FeeFragment, 1))
            // Bound to the view lifecycle owner, so updates stop once the fragment's view is
            // destroyed.
            mViewModel.list.observe(this@FeeFragment.viewLifecycleOwner) {
                // A null response or null data counts as empty, while a non-null but empty list is
                // still submitted and also shows the empty text.
                it?.data?.run {
                    mFeeAdapter.submitList(this)
                    FeeFragment.run {
                        showEmptyState(isEmpty())
                    }
                } ?: FeeFragment.run {
                    showEmptyState(true)
                }
                binding.layoutRecycler.swipeRefresh.isRefreshing = false
            }
            mViewModel.queryList(mutableListOf("上链", "保全"))
        }

    }

    companion object {
        /**
         * Always hides the loading indicator, and shows the empty text only when isEmpty is true;
         * as a private extension in the companion, callers reach it through FeeFragment.run.
         */
        private fun FeeFragment.showEmptyState(isEmpty: Boolean) {
            binding.layoutRecycler.run {
                loading.visibility = View.GONE
                tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
        }

    }


}
