/*
 * Shows a list of TipInfo entries, given at construction, as item_tip rows with name and
 * description text.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo

class TipAdapter(data: List<TipInfo>) :
    BaseQuickAdapter<TipInfo, QuickViewHolder>(data) {

    /**
     * Only text is bound. A null item passes null to both text views.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TipInfo?) {
        holder.setText(R.id.name, item?.name)
        holder.setText(R.id.desc, item?.desc)
    }

    /**
     * Every view type uses the same item_tip layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tip, parent)
    }
}
