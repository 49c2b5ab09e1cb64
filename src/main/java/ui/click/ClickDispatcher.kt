/*
 * Routes a view click by kind to the matching target: kind 1 toggles a SwitchBar, kinds 3 and 4
 * finish the activity hosting an AddFragment or EvidenceFragment, and kinds other than 0, 1, 3 and
 * 4 treat the target as a SwipeLayout inside a list. Each branch casts the target, so a mismatched
 * target throws ClassCastException when clicked.
 */
package ui.click

import android.view.View
import android.widget.AdapterView
import com.evtevan.evidence.ui.fragment.account.AddFragment
import com.evtevan.evidence.ui.fragment.chart.EvidenceFragment
import rikka.widget.switchbar.SwitchBar
import top.dratevex.common.ui.dialog.LoadingDialog
import top.dratevex.common.widget.swipe.SwipeLayout

class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as LoadingDialog.Builder
            }
            1 -> {
                (target as SwitchBar).toggle()
            }
            3 -> {
                (target as AddFragment).requireActivity().finish()
            }
            4 -> {
                (target as EvidenceFragment).requireActivity().finish()
            }
            else -> {
                target as SwipeLayout
                // A click on a closed swipe layout is passed on as an item click of its list
                if (target.getOpenStatus() != SwipeLayout.Status.Close) return
                val parent = target.getParent()
                if (parent is AdapterView<*>) {
                    val adapterView = parent
                    val index = adapterView.getPositionForView(target)
                    if (index != AdapterView.INVALID_POSITION) {
                        // getChildAt counts from the first visible row, so position 12 with first
                        // visible position 10 picks child 2.
                        val parentView = adapterView.getChildAt(index - adapterView.getFirstVisiblePosition())
                        adapterView.performItemClick(parentView, index, adapterView.getAdapter().getItemId(index))
                    }
                }
            }
        }
    }
}
