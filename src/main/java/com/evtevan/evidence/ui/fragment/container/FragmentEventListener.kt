/*
 * Bundles three callbacks for several container fragments: item clicks on a recharge amount list,
 * swipe-to-refresh, and the result of a storage access request. Each callback casts the shared
 * fragment to the concrete class its branch expects. The type code given at construction must
 * therefore match the fragment that uses the listener, or the cast throws ClassCastException.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.viewmodel.FeeViewModel
import com.evtevan.evidence.viewmodel.LoginDeviceViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.saf.SafResult
import top.dratevex.common.helper.notifyItemsChanged

class FragmentEventListener(
    val fragment: BaseViewBindingFragment<*>,
    val type: Int
) : BaseQuickAdapter.OnItemClickListener<RechargeData>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any> {
    override fun onClick(adapter: BaseQuickAdapter<RechargeData, *>, view: View, position: Int) {
        // Item clicks assume a RechargeFragment whatever the type code is.
        fragment as RechargeFragment
        val oldSelected = fragment.mMoneyAdapter.selectedPosition
        if (oldSelected != position) {
            fragment.mMoneyAdapter.selectedPosition = position
            // Only the old and new rows are redrawn. A repeated tap on the selected row skips this
            // step but still reselects the item and recomputes the total.
            fragment.mMoneyAdapter.notifyItemsChanged(oldSelected, position)
        }
        val item = fragment.mMoneyAdapter.getItem(position) as RechargeData?
        fragment.selectedRecharge = item
        // The item is read as nullable, and a null item yields a discount of 0F.
        fragment.updateTotalBalance(item?.discount ?: 0F)
    }

    override fun onRefresh() {
        // Types 1 to 5 each pick a fragment class; any other value, including 0, falls to the
        // share manager branch.
        when (type) {
            1 -> {
                fragment as FeeFragment
                (fragment.mViewModel as FeeViewModel).queryList(
                    mutableListOf(
                        "上链",
                        "保全"
                    )
                )
            }

            2 -> {
                fragment as HistoryConsumptionFragment
                fragment.firstLoad = true
                // Reset paging so the list reloads from the first page
                val model = fragment.mViewModel
                model.lastPage = -1
                model.currentPage = 1
                fragment.mViewModel.loadConsumes(true)
            }

            3 -> {
                fragment as HistoryRechargeFragment
                fragment.isFirstLoad = true
                val model = fragment.mViewModel
                // Same paging reset as type 2: lastPage -1 and page 1 before the forced reload.
                model.lastPage = -1
                model.currentPage = 1
                fragment.mViewModel.loadRecharges(true)
            }

            5 -> {
                fragment as PrivacyCollectFragment
                fragment.loadPrivacyInfo()
            }

            4 -> {
                fragment as LoginDeviceFragment
                (fragment.mDeviceViewModel as LoginDeviceViewModel).loginDevice()
            }

            else -> {
                fragment as ShareManagerFragment
                fragment.firstLoad = true
                val model = fragment.mShareViewModel
                // Same paging reset as types 2 and 3, applied to the share view model before its
                // list is reloaded.
                model.lastPage = -1
                model.currentPage = 1
                fragment.mShareViewModel.list(true)
            }
        }
    }

    override fun onActivityResult(o: Any) {
        // The result is cast to SafResult, and an empty uri list writes nothing.
        val uriList = o as SafResult
        fragment as DetailsFragment
        if (uriList.uris.isNotEmpty()) {
            // The write runs on the IO dispatcher, which keeps file work off the main thread. It
            // runs inside the fragment's lifecycle scope, so it is cancelled when that lifecycle
            // is destroyed.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.writeSafFile(uriList)
            }
        }
    }
}
