package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.LogInfo
import com.evtevan.evidence.ui.fragment.container.LogDeleteListener
import com.evtevan.evidence.ui.fragment.container.LogItemListener

class NavigationClickListener(
    @JvmField val viewHolder: RecyclerView.ViewHolder,
    @JvmField val adapter: BaseQuickAdapter<*, *>
) : OnLongClickListener {
    
    override fun onLongClick(view: View): Boolean {
        val position = viewHolder.bindingAdapterPosition
        var handled = false
        // -1 means no adapter position; the long click then goes unconsumed.
        if (position != -1) {
            val itemListener: LogItemListener? = adapter.o0000o0o
            if (itemListener != null) {
                // Ask for confirmation before deleting the long-pressed log entry
                val fragment = itemListener.fragment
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
                // The long click is consumed whenever a listener exists, even if no dialog was
                // shown.
                handled = true
            }
        }
        return handled
    }
}
