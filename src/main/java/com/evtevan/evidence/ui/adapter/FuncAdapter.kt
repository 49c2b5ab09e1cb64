/*
 * Renders a list of MenuConfig entries as tiles from item_func, each showing the entry's name over
 * a background image.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig

class FuncAdapter : BaseQuickAdapter<MenuConfig, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MenuConfig?) {
        holder.apply {
            setText(R.id.tvName, item?.name)
            // A null item or null bgPath falls back to func_photo_bg, so every tile gets an image
            // and a recycled tile never keeps the previous entry's background.
            getView<ImageView>(R.id.ivBg).setImageResource(item?.bgPath ?: R.drawable.func_photo_bg)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_func, parent)
    }
}
