/*
 * Binds recharge options into cards. Each card shows the discount price, the original price struck
 * through only when it is higher than the discount, and a border on the selected position. Views
 * come from item_money, and each root frame gets a fixed aspect ratio on bind.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.RechargeData
import java.util.Locale
import top.dratevex.common.widget.SquareFrameLayout

class MoneyAdapter: BaseQuickAdapter<RechargeData, QuickViewHolder>() {

    /**
     * -1 means no card is selected. The value is compared with each holder's layout position
     * during bind, so a change only shows once the affected rows are bound again.
     */
    var selectedPosition : Int = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RechargeData?) {
        holder.setText(R.id.tvMoney, String.format(Locale.getDefault(), "%.2f", item?.money))
        // the original price is shown struck through
        holder.getView<MaterialTextView>(R.id.tvMoney).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Hides the struck price when money does not exceed discount, for example 10.00 against
        // 10.00, and always hides it for a null item.
        item?.let { holder.setGone(R.id.tvMoney,it.money <= it.discount) } ?: holder.setGone(R.id.tvMoney, true)
        holder.setText(R.id.tvDiscount, String.Companion.format(
            Locale.getDefault(), "%.2f", item?.discount))
        holder.getView<MaterialCardView>(R.id.cardView).apply {
            strokeWidth = if (selectedPosition == holder.layoutPosition) 6 else 0
        }
        holder.getView<SquareFrameLayout>(R.id.rootView).apply {
            aspectRatio = 1.3F
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_money, parent)
    }
}
