/*
 * Reacts to taps on recycle bin items and to pull-to-refresh. A tap either flips the item's
 * selection or opens it in a new ContainerActivity screen. A refresh resets the view model's
 * paging and reloads the list with recycle set to true.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.bean.data.EvidenceData
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.user.entry.UserSdk
import android.view.View

class RecyclingFragmentListener(
    private val recyclingFragment: RecyclingFragment
) : BaseQuickAdapter.OnItemClickListener<EvidenceData>, SwipeRefreshLayout.OnRefreshListener {
    override fun onClick(adapter: BaseQuickAdapter<EvidenceData, *>, view: View, position: Int) {
        RecyclingFragment.run {
            // getItem gives null for a position outside the list, and then the tap does nothing.
            recyclingFragment.mEvidenceAdapter.getItem(position)?.also {
                // In select mode a click toggles the selection, otherwise it opens the evidence
                if (recyclingFragment.mEvidenceAdapter.selectMode) {
                    it.isSelect = !it.isSelect
                    // Only the tapped row is redrawn after its flag flips.
                    recyclingFragment.mEvidenceAdapter.notifyItemChanged(position)
                } else {
                    // The intent gets the screen value 50 and the evidence id converted to a
                    // string.
                    recyclingFragment.startActivity(
                        ContainerActivity.createIntent(
                            recyclingFragment.requireContext(),
                            50,
                            it.evidence.id.toString()
                        )
                    )
                }
            }
        }
    }

    override fun onRefresh() {
        RecyclingFragment.run {
            // Reset paging before reloading from the first page
            recyclingFragment.mEvidenceViewModel.apply {
                lastPage = -1
                currentPage = 1
            }
            // Without a logged-in user, "0" is passed as the user id.
            recyclingFragment.mEvidenceViewModel.startList(UserSdk.getLoggedUser()?.userId ?: "0", recycle = true)
        }
    }
}
