/*
 * Fills permission rows. Each row shows either a rounded image loaded from the item's icon
 * resource or, when icon is 0, a one-letter badge taken from the title, followed by the title and
 * memo text.
 */
package top.dratevex.common.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import top.dratevex.common.R
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.loadRoundedImage

class PermissionAdapter(list: MutableList<Permission>) :
    BaseQuickAdapter<Permission, QuickViewHolder>(list) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.common_item_permission, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Permission?
    ) {
        // A null item fails this check and takes the image branch. Title "Camera" with icon 0
        // shows the badge "C"; an empty title gives an empty badge, so substring never runs on an
        // empty string.
        if (item?.icon == 0) {
            holder.setGone(R.id.ivIcon, true)
            holder.setGone(R.id.tvTitle, false)
            if (item.title.isNotEmpty()) {
                holder.setText(R.id.tvTitle, item.title.substring(0, 1))
            } else {
                holder.setText(R.id.tvTitle, "")
            }
        } else {
            holder.setGone(R.id.ivIcon, false)
            holder.setGone(R.id.tvTitle, true)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            ivIcon.loadRoundedImage(item?.icon)
        }
        holder.setText(R.id.tvPermission, item?.title)
        holder.setText(R.id.tvMemo, item?.memo)
    }


}
