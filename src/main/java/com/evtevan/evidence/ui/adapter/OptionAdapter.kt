/*
 * Lists the options of the options dialog, with each row showing the option's name and a check box
 * that reflects its selected flag.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.dialog.OptionsDialog

class OptionAdapter(list: List<OptionsDialog.SelectOption>)
    : BaseQuickAdapter<OptionsDialog.SelectOption, QuickViewHolder>(list) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OptionsDialog.SelectOption?) {
        // This sets the view's selected state rather than its checked state; a null item shows as
        // unselected.
        holder.getView<CheckBox>(R.id.rgSelected).isSelected = item?.selected ?: false
        holder.setText(R.id.tvName, item?.name)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.dialog_options_item, parent)
    }

}
