/*
 * Shows Mechanism entries in item_mechanism rows with name, introduction text and an avatar image.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Mechanism

class MechanismAdapter:BaseQuickAdapter<Mechanism,QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Mechanism?) {
        holder.apply {
            setText(R.id.tvName, item?.name)
            setText(R.id.tvIntroduce, item?.introduce)
            val imageView = getView<ImageView>(R.id.ivAvatar)
            // Glide loads whatever the avatar field holds, and calling into(imageView) on each
            // bind replaces any request still attached to a recycled view.
            Glide.with(imageView).load(item?.avatar).into(imageView)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mechanism, parent)
    }
}
