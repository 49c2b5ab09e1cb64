/*
 * Lists notarization offices held by an activity-scoped MechanismViewModel in a linear
 * RecyclerView with pull-to-refresh. A single observer of listStatus submits the data to the
 * adapter, toggles the empty label and stops the refresh spinner. loadList is requested once, at
 * the end of loadContent, after that observer is attached.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentJustMechanismBinding
import com.evtevan.evidence.ui.adapter.MechanismAdapter
import com.evtevan.evidence.viewmodel.MechanismViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList

/**
 * 公证处列表页
 */
class JustMechanismFragment : BaseViewBindingFragment<FragmentJustMechanismBinding>() {

    companion object

    /**
     * Activity scope lets other fragments in the same activity obtain this same list state.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity())[MechanismViewModel::class.java]
    }

    lateinit var mMechanismAdapter: MechanismAdapter

    public override fun loadContent() {
        val binding = binding
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.menu_notarization_agency)
            binding.toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@JustMechanismFragment, 6))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val layoutRecycler = binding.layoutRecycler
        mMechanismAdapter = MechanismAdapter()
        layoutRecycler.rvData.setupLinearList(mMechanismAdapter, requireContext())
        // Item clicks and pull-to-refresh are each handled by their own MechanismListListener
        // instance.
        mMechanismAdapter.setOnItemClickListener(MechanismListListener(this))
        layoutRecycler.swipeRefresh.setOnRefreshListener(MechanismListListener(this))
        mViewModel.listStatus.observe(viewLifecycleOwner) {
            // Null data counts as failure, giving the empty label plus a toast; a non-null empty
            // list shows the empty label without a toast.
            it.data?.run {
                mMechanismAdapter.submitList(this)
                setEmptyState(isEmpty())
            } ?: run {
                setEmptyState(true)
                showToast(it.message)
            }
            // Reset on both branches so the spinner stops once any result arrives.
            binding.layoutRecycler.swipeRefresh.isRefreshing = false
        }
        mViewModel.loadList()
    }

    private fun setEmptyState(isEmpty: Boolean) {
        val binding = binding
        // The loading view is hidden in every state, since this runs only after a result has
        // arrived.
        binding.layoutRecycler.loading.hideView()
        binding.layoutRecycler.tvEmpty.isVisible = isEmpty
    }

}
