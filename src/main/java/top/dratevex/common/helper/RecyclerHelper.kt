/*
 * Configures RecyclerViews with a layout manager, an adapter, a fixed size and change animations
 * turned off, and notifies several adapter positions in one call.
 */
package top.dratevex.common.helper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter4.BaseQuickAdapter
import top.dratevex.common.manager.WrapContentLinearLayoutManager

fun RecyclerView.setupLinearList(adapter: RecyclerView.Adapter<*>, context: Context) {
    this.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
    this.adapter = adapter
    // setHasFixedSize(true) assumes adapter changes never alter the RecyclerView's own size. The
    // cast on the next line requires the item animator to be a SimpleItemAnimator.
    this.setHasFixedSize(true)
    (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun RecyclerView.setupGridList(adapter: BaseQuickAdapter<*, *>, manager: GridLayoutManager) {
    this.layoutManager = manager
    this.adapter = adapter
    this.setHasFixedSize(true)
    (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
}

fun BaseQuickAdapter<*, *>.notifyItemsChanged(vararg  position: Int) {
    for (i in position) {
        // Negative positions are skipped; for example, (2, -1, 5) notifies only 2 and 5.
        if (i>-1){
            this.notifyItemChanged(i)
        }
    }
}
