/*
 * Lists JustHistory records in item_just rows through a differ-backed adapter keyed on id. Each
 * row takes its name and icon from the record's evidence, with the icon chosen by the code
 * FuncManager maps the evidence type to. It also shows the apply time and a status text derived
 * from OrderState.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.JustHistory
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.manager.FuncManager

import top.dratevex.common.utils.DateTimeUtils

class JustAdapter:BaseDifferAdapter<JustHistory,QuickViewHolder>(JustDiffCallback()){

    class JustDiffCallback:DiffUtil.ItemCallback<JustHistory>(){
        override fun areItemsTheSame(oldItem: JustHistory, newItem: JustHistory): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: JustHistory, newItem: JustHistory): Boolean {
            // Always false, so every row whose id survives a list update is rebound.
            return false
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: JustHistory?) {
        // A null item binds nothing, leaving the holder's views as they were.
        item?.let { data ->
            data.evidence.apply {
                holder.setText(R.id.name,name)
                val iconImageView = holder.getView<ImageView>(R.id.icon)
                // Codes 300, 400, 500 and 600 pick the webpage, audio, video and screen icons; any
                // other code shows the photo icon.
                val resId = when(FuncManager.getCodeByType(type)){
                    300 -> R.drawable.func_webpage_icon
                    400 -> R.drawable.func_audio_icon
                    500 -> R.drawable.func_video_icon
                    600 -> R.drawable.func_screen_icon
                    else -> R.drawable.func_photo_icon
                }
                iconImageView.setImageResource(resId)
            }
            // createtime is multiplied by 1000 before formatting, as in the invoice list; for
            // example, 5 becomes 5000.
            holder.setText(R.id.tvTime,context.getString(R.string.apply_time,DateTimeUtils.formatDefault(data.createtime*1000)))
            // Only CLOSED and TASKING have their own text; every other state returned by fromState
            // shows the fail string.
            when(OrderState.fromState(data.status)){
                OrderState.CLOSED->{
                    holder.setText(R.id.state,context.getString(R.string.just_success))
                }

                OrderState.TASKING->{
                    holder.setText(R.id.state,context.getString(R.string.just_ing))
                }

                else->{
                    holder.setText(R.id.state,context.getString(R.string.fail))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_just,parent)
    }
}
