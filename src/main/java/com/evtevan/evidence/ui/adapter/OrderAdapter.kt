/*
 * Renders payment orders in a diffing list. Each row shows the purchase time, product, serial
 * number and the amount paid, plus the list price when the order was paid below it. Rows also show
 * icons for the pay channel and the order state, and optionally a hash that copies to the
 * clipboard when tapped. OrderDiffCallback matches rows by order id and always reports their
 * contents as changed, so every matched row is bound again when a new list is submitted.
 */
package com.evtevan.evidence.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.textview.MaterialTextView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.bean.type.PayType
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.utils.DateTimeUtils

/**
 * When true, bind shows the hash row and sets up its copy action; when false, the row is left as
 * the layout defines it.
 */
class OrderAdapter(
    val showHash: Boolean = false
): BaseDifferAdapter<Order, QuickViewHolder>(OrderDiffCallback()) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Order?) {

        // createtime is treated as seconds and multiplied by 1000 to give milliseconds; a null
        // item formats time 0.
        holder.setText(R.id.tvTime, context.getString(
            R.string.pay_time, DateTimeUtils
                .formatDefault((item?.createtime ?: 0L) * 1000)))

        holder.setText(R.id.tvTitle, item?.product)
        // A missing item shows "-" here and in the amount below.
        holder.setText(R.id.tvOrderId,
            context.getString(R.string.serial_number, item?.id ?: "-"))
        if (item == null) {
            holder.setText(R.id.tvMoney, context.getString(
                R.string.pay_money2, "-"))
        } else {
            // A payment at or above the list price shows one amount; a lower payment, for example
            // 8.00 against 10.00, shows both through pay_money.
            if (item.payMoney >= item.money)
                holder.setText(R.id.tvMoney, context.getString(
                    R.string.pay_money2, item.payMoney.formatFloat(2)))
            else
                holder.setText(R.id.tvMoney, context.getString(
                    R.string.pay_money, item.payMoney.formatFloat(2), item.money.formatFloat(2)))
        }

        // Null or unrecognised pay types load the generic channel icon.
        holder.getView<ImageView>(R.id.ivChannel).apply {
            Glide.with(this).load(when(item?.payType) {
                PayType.ALIPAY -> R.drawable.payment_ali
                PayType.WECHAT -> R.drawable.payment_wechat
                PayType.APPSTORE -> R.drawable.payment_appstore
                else -> R.drawable.payment_channel
            }).into(this)
        }
        // Only orders that are not successful show a status icon; null or unmapped states fall
        // back to the unknown image.
        holder.getView<ImageView>(R.id.ivStatus).apply {
            if (item?.orderState == OrderState.SUCCESSFUL) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            Glide.with(this).load(when(item?.orderState) {
                OrderState.PAYMENT -> R.drawable.payment_payment
                OrderState.SUCCESSFUL -> R.drawable.payment_successful
                OrderState.TASKING -> R.drawable.payment_tasking
                OrderState.CLOSED -> R.drawable.payment_fail
                OrderState.REFUNDED -> R.drawable.payment_refund
                OrderState.REFUNDING -> R.drawable.payment_refunding
                else -> R.drawable.payment_unknown
            }).into(this)
        }

        if (showHash) {
            holder.getView<MaterialTextView>(R.id.tvHash).apply apply2@{
                // Each bind replaces this listener, so a recycled view copies the hash of the item
                // it currently shows, as plain text labelled hash.
                setOnClickListener {
                    context.getSystemService(ClipboardManager::class.java)
                        ?.setPrimaryClip(ClipData.newPlainText("hash", item?.hash))
                }
                holder.setText(R.id.tvHash, item?.hash)
                visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_order, parent)
    }

    class OrderDiffCallback : DiffUtil.ItemCallback<Order>() {

        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            return false
        }
    }
}
