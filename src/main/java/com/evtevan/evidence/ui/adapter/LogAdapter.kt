/*
 * Binds LogInfo entries into item_log rows showing name, size and formatted time.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.LogInfo

import top.dratevex.common.utils.DateTimeUtils

class LogAdapter:BaseQuickAdapter<LogInfo,QuickViewHolder>(){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LogInfo?) {
        holder.apply {
            setText(R.id.name,item?.name)
            setText(R.id.size,item?.size)
            // Unlike the invoice and request lists, time goes to formatDefault without being
            // multiplied by 1000; a null item formats as time 0.
            setText(R.id.time,DateTimeUtils.formatDefault(item?.time?:0L))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_log,parent)
    }
}
