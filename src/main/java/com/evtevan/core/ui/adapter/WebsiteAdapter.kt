/*
 * Binds WebSite items into item_website rows, putting each site's name in the tip text view with
 * its icon drawn above the text.
 */
package com.evtevan.core.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.textview.MaterialTextView
import com.evtevan.core.bean.WebSite
import com.evtevan.evidence.core.R

class WebsiteAdapter(list: MutableList<WebSite>) : BaseQuickAdapter<WebSite, QuickViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_website, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WebSite?) {
        // A null item sets null text and no drawable, so a reused row does not keep the previous
        // site.
        holder.setText(R.id.tip, item?.name)
        // The icon goes in the top slot, the other three slots are cleared, and the drawable keeps
        // its own intrinsic size.
        holder.getView<MaterialTextView>(R.id.tip).setCompoundDrawablesWithIntrinsicBounds(
            null,
            item?.icon,
            null,
            null
        )
    }
}
