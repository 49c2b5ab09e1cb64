/*
 * Category list adapter that highlights the row at selectedPosition with the selected state, bold
 * text, and visible background and status views. Setting selectedPosition clamps it to the list
 * and rebinds only the old row and the new row.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.textview.MaterialTextView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.ClassifyData
import top.dratevex.common.helper.notifyItemsChanged

class ClassifyAdapter(data: List<ClassifyData>) :
    BaseQuickAdapter<ClassifyData, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_classify, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ClassifyData?
    ) {
        holder.setText(R.id.name, item?.name)
        holder.getView<MaterialTextView>(R.id.name).also {
            // The check uses layoutPosition rather than the position argument, so it compares
            // against the holder's current place in the list.
            it.isSelected = selectedPosition == holder.layoutPosition
            if (it.isSelected) it.setTypeface(null, Typeface.BOLD)
            else it.setTypeface(null, Typeface.NORMAL)
        }
        holder.setVisible(R.id.viewBg, selectedPosition == holder.layoutPosition)
        holder.setVisible(R.id.viewStatus, selectedPosition == holder.layoutPosition)
    }


    var selectedPosition = 0
        set(value) {
            if (field != value) {
                val oldIndex = field
                // The value is clamped into 0..lastIndex: with 5 items, setting 9 stores 4, and an
                // empty list yields -1.
                field = value.coerceAtLeast(0).coerceAtMost(items.lastIndex)
                // Refreshing both indices clears the old highlight and draws the new one without
                // rebinding the whole list.
                notifyItemsChanged(oldIndex, field)
            }
        }
}
