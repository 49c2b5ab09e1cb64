/*
 * Shows a list of image sources from item_pdf rows, loading each one with rounded corners through
 * the shared loadRoundedImage helper.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import top.dratevex.common.helper.loadRoundedImage

class PdfAdapter(data: List<String>): BaseQuickAdapter<String, QuickViewHolder>(data) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        holder.getView<ImageView>(R.id.ivImage).apply apply2@{
            // A null item is passed to the helper unchanged, and the helper decides how it
            // renders.
            this.loadRoundedImage(item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pdf, parent)
    }

}
