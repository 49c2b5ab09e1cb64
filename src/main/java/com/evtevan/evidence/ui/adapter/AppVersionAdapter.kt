/*
 * Binds AppVersion entries into release rows that show the name, the update time and the
 * description.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.AppVersion
import top.dratevex.common.utils.DateTimeUtils

class AppVersionAdapter(data: List<AppVersion>) :
    BaseQuickAdapter<AppVersion, QuickViewHolder>(data) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_app_version, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AppVersion?
    ) {
        // A null item sets the title and the log to null, and the time text is set only when the
        // item exists.
        holder.setText(R.id.tvTitle, item?.name)
        item?.apply {
            // updatetime is multiplied by 1000 before formatting, so it is handled as seconds.
            holder.setText(R.id.tvTime, DateTimeUtils.formatDefault(updatetime * 1000))
        }
        holder.setText(R.id.tvLog, item?.description)
    }
}
