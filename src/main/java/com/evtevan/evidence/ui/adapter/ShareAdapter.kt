/*
 * Shows shared links with their visit and download counts against their limits, the expiry date
 * and the creation time. Each value appears after a localized label and a full-width colon. Rows
 * are diffed by link id, and because contents always compare as changed, every matched row is
 * bound again when a new list is submitted.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.ShareInfo
import top.dratevex.common.utils.DateTimeUtils

class ShareAdapter: BaseDifferAdapter<ShareInfo, QuickViewHolder>(ShareInfoDiffCallback()) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ShareInfo?) {
        item?.let {
            holder.setText(R.id.name, it.linkId)
            // A limit of zero or less means unlimited and shows as ∞, for example 3/10 versus 3/∞;
            // downloads follow the same rule below.
            holder.setText(R.id.visits, if (it.maxVisits > 0) {
                ContextCompat.getString(context, R.string.share_visits_count) + "：" +
                        "${it.visits}/${it.maxVisits}"
            } else {
                ContextCompat.getString(context, R.string.share_visits_count) + "：" +
                        "${it.visits}/∞"
            })
            holder.setText(R.id.download, if (it.maxDownload > 0) {
                ContextCompat.getString(context, R.string.share_download_count) + "：" +
                        "${it.download}/${it.maxDownload}"
            } else {
                ContextCompat.getString(context, R.string.share_download_count) + "：" +
                        "${it.download}/∞"
            })
            holder.setText(R.id.validity,
                if (it.expiretime <= 0L) {
                    ContextCompat.getString(context, R.string.share_validity) + "：" +
                        ContextCompat.getString(context, R.string.share_no_restrictions)
                } else ContextCompat.getString(context, R.string.share_validity) + "：" +
                    DateTimeUtils.formatTime(it.expiretime * 1000, "yyyy-MM-dd"))
            // Creation time is also in seconds and uses the default date-time format.
            holder.setText(R.id.createtime,
                ContextCompat.getString(context, R.string.create_time) + "：" +
                        DateTimeUtils.formatDefault(it.createtime * 1000))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_share, parent)
    }

    class ShareInfoDiffCallback : DiffUtil.ItemCallback<ShareInfo>() {
        override fun areItemsTheSame(oldItem: ShareInfo, newItem: ShareInfo): Boolean {
            // linkId is what identifies a row across list updates.
            return oldItem.linkId == newItem.linkId
        }

        override fun areContentsTheSame(oldItem: ShareInfo, newItem: ShareInfo): Boolean {
            return false
        }
    }
}
