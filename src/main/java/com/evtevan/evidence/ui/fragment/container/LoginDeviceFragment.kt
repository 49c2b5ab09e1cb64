/*
 * Shows the devices logged in to the account as a list, in a fragment with a toolbar whose back
 * arrow closes the activity. loadContent registers an observer on the view model's loginStatusView
 * and then calls loginDevice. Each result either fills the adapter or shows the empty state, and
 * also ends any refresh indicator.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentLoginDeviceBinding
import com.evtevan.evidence.ui.adapter.DeviceAdapter
import com.evtevan.evidence.viewmodel.LoginDeviceViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.setupLinearList

class LoginDeviceFragment : BaseViewBindingFragment<FragmentLoginDeviceBinding>() {
    private lateinit var mDeviceAdapter: DeviceAdapter
    val mDeviceViewModel: LoginDeviceViewModel by lazy {
        ViewModelProvider(this).get(LoginDeviceViewModel::class.java)
    }

    companion object {}

    override fun loadContent() {
        binding.apply {
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.login_device)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            val recyclerView = layoutRecycler.rvData
            mDeviceAdapter = DeviceAdapter()
            recyclerView.setupLinearList(mDeviceAdapter, requireContext())
            // Calls loginDevice again, but the next line disables pull-to-refresh.
            layoutRecycler.swipeRefresh.setOnRefreshListener {
                mDeviceViewModel.loginDevice()
            }
            layoutRecycler.swipeRefresh.isEnabled = false
        }

        // The observer is registered before the request on the last line, so the first result has
        // a listener waiting for it.
        mDeviceViewModel.loginStatusView.observe(viewLifecycleOwner) { data ->
            data?.data?.let {
                mDeviceAdapter.submitList(it)
                updateEmptyState(it.isEmpty())
            } ?: run {
                updateEmptyState(true)
            }
            // Runs for every result, so the refresh spinner stops whether or not data arrived.
            binding.layoutRecycler.swipeRefresh.isRefreshing = false
        }
        mDeviceViewModel.loginDevice()
    }

    /**
     * Always hides the loading indicator. The empty text is visible only when isEmpty is true.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.layoutRecycler.apply {
            loading.visibility = View.GONE
            tvEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }
}
