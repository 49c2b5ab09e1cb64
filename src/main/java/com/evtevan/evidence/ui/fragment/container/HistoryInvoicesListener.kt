/*
 * Handles taps and pull-to-refresh on the invoice history list of a HistoryInvoicesFragment, using
 * that fragment's adapter and view model directly. A tap opens the invoice in a CatInvoiceFragment
 * dialog, and a refresh resets paging before requesting history again.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.bean.response.InvoicesResponse
import com.evtevan.evidence.ui.fragment.CatInvoiceFragment

class HistoryInvoicesListener(val fragment: HistoryInvoicesFragment) :
    BaseQuickAdapter.OnItemClickListener<InvoicesResponse>,
    SwipeRefreshLayout.OnRefreshListener {
    
    override fun onClick(
        adapter1: BaseQuickAdapter<InvoicesResponse, *>,
        view1: View,
        position: Int,
    ) {
        
        // A position with no item opens nothing.
        val item = fragment.mInvoicesAdapter.getItem(position) as InvoicesResponse?
        item?.let {
            CatInvoiceFragment().apply { arguments = Bundle().apply { putParcelable(CatInvoiceFragment.EXTRA_KEY, it) } }
                .show(fragment.childFragmentManager, "catInvoice")
        }
    }
    
    override fun onRefresh() {
        // The fragment flag and both paging fields are set before invoiceHistory(true) is called.
        fragment.firstLoad = true
        fragment.mViewModel.apply {
            lastPage = -1
            currentPage = 1
            invoiceHistory(true)
        }
    }
}
