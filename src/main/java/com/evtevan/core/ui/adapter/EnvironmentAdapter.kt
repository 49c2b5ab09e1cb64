/*
 * Binds EnvironmentInfo items into item_environment rows, showing each item's tip and error text
 * with a state display picked by item.state. The two theme colors are looked up on the first bind
 * and kept in fields that later binds reuse. State 1 shows a done icon, and -1 shows an error icon
 * and the message in the primary color. Any other state shows only the stateBar view.
 */
package com.evtevan.core.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.textview.MaterialTextView
import com.evtevan.core.bean.EnvironmentInfo
import com.evtevan.evidence.core.R

import top.dratevex.common.utils.CommonUtils

class EnvironmentAdapter : BaseQuickAdapter<EnvironmentInfo, QuickViewHolder>() {
    /**
     * Zero means the color has not been looked up yet, and both colors are filled together.
     */
    var primaryColor = 0
    var textColor = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_environment, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: EnvironmentInfo?) {
        if (item == null) {
            return
        }
        // A color that resolves to zero (fully transparent) would make this lookup run again on
        // every bind.
        if (primaryColor == 0 || textColor == 0) {
            primaryColor = CommonUtils.getThemeColor(context, rikka.preference.simplemenu.R.attr.colorPrimary)
            textColor = ContextCompat.getColor(context, top.dratevex.common.R.color.text_material)
        }
        holder.setText(R.id.tip, item.tip)
        // The message text is set for every state, but the view is shown only for state -1.
        holder.setText(R.id.msg, item.error)
        when (item.state) {
            1 -> {
                holder.setGone(R.id.stateBar, true)
                holder.setGone(R.id.state, false)
                holder.setGone(R.id.msg, true)
                (holder.getView<MaterialTextView>(R.id.tip)).setTextColor(textColor)
                val d = (holder.getView<ImageView>(R.id.state))
                d.setImageResource(R.drawable.baseline_done_24)
                d.imageTintList = ColorStateList.valueOf(textColor)
            }
            -1 -> {
                holder.setGone(R.id.stateBar, true)
                holder.setGone(R.id.state, false)
                holder.setGone(R.id.msg, false)
                (holder.getView<MaterialTextView>(R.id.tip)).setTextColor(primaryColor)
                val d = (holder.getView<ImageView>(R.id.state))
                d.setImageResource(R.drawable.baseline_error_24)
                d.imageTintList = ColorStateList.valueOf(primaryColor)
            }
            else -> {
                // For a state such as 0, the tip goes back to textColor and the state icon is
                // hidden, not reset, so a recycled row shows no old icon.
                holder.setGone(R.id.stateBar, false)
                holder.setGone(R.id.state, true)
                holder.setGone(R.id.msg, true)
                (holder.getView<MaterialTextView>(R.id.tip)).setTextColor(textColor)
            }
        }
    }
}
