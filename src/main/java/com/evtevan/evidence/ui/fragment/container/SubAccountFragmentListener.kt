/*
 * Serves the sub-account list. A tap opens a CatFragment sheet for that account. Pull-to-refresh
 * and a returned activity result both reload the list through the same view model call. The open
 * sheet is stored on the fragment, and its dismissal goes to a shared FragmentDismissListener with
 * the value 6.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.core.ui.fragment.FragmentDismissListener
import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.user.bean.response.SubAccount

class SubAccountFragmentListener(
    private val subAccountFragment: SubAccountFragment
) : BaseQuickAdapter.OnItemClickListener<SubAccount>, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Void?> {
    override fun onClick(adapter: BaseQuickAdapter<SubAccount, *>, view: View, position: Int) {
        SubAccountFragment.run {
            // A tap on a position with no item opens nothing.
            subAccountFragment.mSubAccountAdapter.getItem(position)?.also { subAccount ->
                val catFragment = CatFragment().apply {
                    arguments = Bundle().apply {
                        // The tapped SubAccount goes to the sheet as a Parcelable under the
                        // account key.
                        putParcelable("account", subAccount)
                    }
                }
                // Rule edits and deletions made in the sheet go to the view model.
                catFragment.setListener(SubAccountCatListener(subAccountFragment))
                // showNow creates the sheet's dialog synchronously, which the next line needs to
                // attach the dismiss listener.
                catFragment.showNow(subAccountFragment.childFragmentManager, "cat")
                catFragment.dialog?.setOnDismissListener(FragmentDismissListener(subAccountFragment, catFragment, 6))
                // The fragment keeps only the most recently opened sheet, and each tap replaces
                // the reference.
                subAccountFragment.catFragment = catFragment
            }
        }
    }

    override fun onRefresh() {
        SubAccountFragment.run {
            subAccountFragment.mViewModel.listSubaccount()
        }
    }

    /**
     * The result type carries no data, so any return from the launched activity reloads the list,
     * just like a swipe refresh.
     */
    override fun onActivityResult(result: Void?) {
        SubAccountFragment.run {
            subAccountFragment.mViewModel.listSubaccount()
        }
    }
}
