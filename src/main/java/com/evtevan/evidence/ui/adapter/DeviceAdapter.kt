/*
 * Lists login devices with name, version, type and login time. The expired and current-device
 * badges appear only for items flagged that way. Both badges are set to VISIBLE or GONE on every
 * bind, so a recycled row does not keep the badge of the device it showed before.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.textview.MaterialTextView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.LoginDevice
import top.dratevex.common.utils.DateTimeUtils

class DeviceAdapter : BaseQuickAdapter<LoginDevice, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_login_device, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: LoginDevice?
    ) {
        holder.setText(R.id.name, item?.showName)
        holder.setText(R.id.version, item?.version)
        holder.setText(R.id.type, item?.type)
        holder.setText(
            R.id.tvCreateTime,
            context.getString(R.string.login_time, DateTimeUtils.formatDefault((item?.createTime ?: 0L) * 1000))
        )
        holder.getView<MaterialTextView>(R.id.tvExpired).also {
            // The == true check treats a null item or a null flag as not expired, which hides the
            // badge.
            if (item?.isExpired == true) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        holder.getView<MaterialTextView>(R.id.tvCurrentDevice).also {
            // The current-device badge follows the same null-as-false rule.
            if (item?.isCurrentDevice == true) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
