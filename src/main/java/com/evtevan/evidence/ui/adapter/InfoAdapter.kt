/*
 * Shows TipInfo rows from item_info as a title and value pair with an optional refresh button,
 * starting from the list passed to the constructor.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo

class InfoAdapter(data:MutableList<TipInfo>):BaseQuickAdapter<TipInfo,QuickViewHolder>(data) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TipInfo?) {
        holder.apply {
            setText(R.id.tvTitle,item?.name)
            setText(R.id.tvValue,item?.desc)
            // The button is hidden only when hideRefresh is true; a null item or null flag leaves
            // it visible, and setting it on every bind resets recycled rows.
            setGone(R.id.btnRefresh,item?.hideRefresh?:false)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_info,parent)
    }
}
