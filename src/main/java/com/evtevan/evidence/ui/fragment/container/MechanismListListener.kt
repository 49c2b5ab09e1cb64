/*
 * Handles taps and pull-to-refresh on a JustMechanismFragment's list. A tap shows the item in a
 * CatMechanismFragment dialog under the key "data". A refresh asks the fragment's view model to
 * reload the list.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.bean.response.Mechanism
import com.evtevan.evidence.ui.fragment.CatMechanismFragment
import com.evtevan.core.ui.fragment.FragmentDismissListener

class MechanismListListener(private val fragment: JustMechanismFragment) :
    BaseQuickAdapter.OnItemClickListener<Mechanism>,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onClick(
        adapter: BaseQuickAdapter<Mechanism, *>,
        view: View,
        position: Int,
    ) {
        val item = fragment.mMechanismAdapter.getItem(position) as Mechanism?
        if (item != null) {
            CatMechanismFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", item)
                }
            }.apply {
                // showNow runs the transaction at once, so dialog already exists on the next line.
                // With show() it would still be null, and the dismiss listener would silently not
                // be attached.
                showNow(fragment.childFragmentManager, "mechanism")
                dialog?.setOnDismissListener(
                    FragmentDismissListener(
                        fragment,
                        this,
                        4
                    )
                )
            }
        }
    }

    override fun onRefresh() {
        fragment.mViewModel.loadList()
    }
}
