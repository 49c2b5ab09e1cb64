package listeners

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.LogInfo
import com.evtevan.evidence.ui.fragment.container.LogCatFragment
import com.evtevan.evidence.ui.fragment.container.LogDeleteListener

/**
 * The long-click listener of the log list.
 */
class NavigationClickListener(
    @JvmField val fragment: LogCatFragment
) : BaseQuickAdapter.OnItemLongClickListener<LogInfo> {
    
    override fun onLongClick(adapter: BaseQuickAdapter<LogInfo, *>, view: View, position: Int): Boolean {
        // Ask for confirmation before deleting the long-pressed log entry
        // The item comes from the fragment's log adapter at the same position, not from
        // this adapter.
        val item = fragment.mLogAdapter.getItem(position) as LogInfo?
        if (item != null) {
            val path = item.path
            if (path != null) {
                // "sure" sits on the negative button and triggers deletion; "cancel" on
                // the positive button only dismisses.
                MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.delete))
                        .setMessage(fragment.getString(R.string.delete_tip))
                        .setNegativeButton(fragment.getString(R.string.sure),
                                LogDeleteListener(position, fragment, path))
                        .setPositiveButton(fragment.getString(R.string.cancel), null).show()
            }
        }
        // The long click is consumed even if no dialog was shown.
        return true
    }
}
