/*
 * Binds each SelectDialog.SelectOption to one list row, putting the option's name and leading icon
 * into a single TextView; SelectDialog's builder supplies the option list it shows.
 */
package top.dratevex.common.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import top.dratevex.common.R
import top.dratevex.common.ui.dialog.SelectDialog

class DialogOptionAdapter(data: MutableList<SelectDialog.SelectOption>) :
    BaseQuickAdapter<SelectDialog.SelectOption, QuickViewHolder>(data) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.common_item_dialog_option, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SelectDialog.SelectOption?
    ) {
        val mTvSelect = holder.getView<TextView>(R.id.tvSelect)
        mTvSelect.text = item?.name
        // setCompoundDrawables draws the icon only if its bounds were set beforehand; a null item
        // or null icon leaves the left slot empty.
        mTvSelect.setCompoundDrawables(item?.icon, null, null, null)
    }
}
