/*
 * Binds invoice records into item_invoices cards through a differ-backed adapter, so each new list
 * is compared by InvoicesDiffCallback before rows update. Each card shows the serial number,
 * amount, title, apply time, email and orders. The state from getState decides whether an issue
 * time appears and which status icon Glide loads.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.InvoicesResponse
import com.evtevan.evidence.bean.type.UnifiedState

import top.dratevex.common.helper.formatFloat
import top.dratevex.common.utils.DateTimeUtils

class InvoicesAdapter:BaseDifferAdapter<InvoicesResponse,QuickViewHolder>(InvoicesDiffCallback()) {

    class InvoicesDiffCallback : DiffUtil.ItemCallback<InvoicesResponse>(){
        override fun areItemsTheSame(
            oldItem: InvoicesResponse,
            newItem: InvoicesResponse
        ): Boolean {
            // Rows are matched by id alone, so an invoice whose fields change keeps its position
            // and view.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: InvoicesResponse,
            newItem: InvoicesResponse
        ): Boolean {
            // Returning false marks every matched row as changed, so each submitted list rebinds
            // every row whose id is still present.
            return false
        }

    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: InvoicesResponse?) {
        holder.apply {
            setText(R.id.tvInvoiceId,context.getString(R.string.serial_number,item?.id?:"-"))
            setText(R.id.tvMoney,context.getString(R.string.pay_money2,item?.amount?.formatFloat(2)?:"-"))
            setText(R.id.tvName,context.getString(R.string.invoices_name)+"："+item?.title)
            // A null createtime formats as 0; the stored value is multiplied by 1000 before
            // formatting, so 1700 becomes 1700000.
            setText(R.id.tvTime,context.getString(R.string.apply_time,DateTimeUtils.formatDefault((item?.createtime?:0L)*1000)))
            val state = item?.getState()?:UnifiedState.OPEN
            if (state == UnifiedState.CLOSE){
                setText(R.id.tvIssueTime,context.getString(R.string.issue_time,DateTimeUtils.formatTime((item?.issueDate?:0L)*1000, "yyyy-MM-dd HH:mm:ss")))
                setGone(R.id.tvIssueTime,false)
            }else{
                // Hiding in this branch matters because holders are recycled; otherwise an issue
                // time bound for a closed invoice would stay visible on an open one.
                setGone(R.id.tvIssueTime,true)
            }
            setText(R.id.tvEmail,context.getString(R.string.invoices_email,item?.email?:"-"))
            setText(R.id.tvOrders,context.getString(R.string.orders,item?.getOrders()?:"-"))
            val imageView = getView<ImageView>(R.id.ivStatus)
            // Only CLOSE gets ic_invoices; OPEN, any other state and a null item all show
            // ic_invoices_ing.
            val resId = when(item?.getState()){
                UnifiedState.CLOSE->R.drawable.ic_invoices
                else -> R.drawable.ic_invoices_ing
            }
            Glide.with(imageView).load(resId).into(imageView)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_invoices, parent)
    }
}
