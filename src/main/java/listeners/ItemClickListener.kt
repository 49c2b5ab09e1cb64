/*
 * Forwards a click on a RecyclerView row to the adapter: clickType 0 calls the adapter's o0000o0O
 * handler, and any other value looks up a handler in o0000o by the clicked view's id, doing
 * nothing if none is registered.
 */
package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

class ItemClickListener(
    @JvmField val viewHolder: RecyclerView.ViewHolder,
    @JvmField val adapter: BaseQuickAdapter<*, *>,
    @JvmField val clickType: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // Handle item container click
                val position = viewHolder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, reported when the holder is not bound or awaits
                // layout, so the click is dropped.
                if (position != -1) {
                    adapter.o0000o0O?.OooO00o(adapter, view, position)
                }
            }
            else -> {
                // Handle child view click
                val position = viewHolder.bindingAdapterPosition
                if (position != -1) {
                    adapter.o0000o?.get(view.id)?.OooO0O0(adapter, view, position)
                }
            }
        }
    }
}
