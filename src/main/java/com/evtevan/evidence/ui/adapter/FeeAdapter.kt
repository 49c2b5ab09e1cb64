/*
 * Shows fee entries as rows with a name, a unit and an icon loaded through loadRoundedImage from
 * the item's icon value.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.FeeData
import top.dratevex.common.helper.loadRoundedImage

class FeeAdapter : BaseQuickAdapter<FeeData, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_fee, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeeData?
    ) {
        holder.setText(R.id.name, item?.name)
        holder.setText(R.id.unit, item?.unit)
        holder.getView<ImageView>(R.id.icon).also {
            // A null item passes null as the icon, leaving that case to loadRoundedImage.
            it.loadRoundedImage(item?.icon)
        }
    }
}
