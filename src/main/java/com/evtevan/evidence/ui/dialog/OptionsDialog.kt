/*
 * Builds a bottom-sheet dialog that lists SelectOption entries vertically through OptionAdapter.
 * The Builder inflates the layout and wires the RecyclerView in its init block, with the adapter
 * created over the builder's own options list. build() then creates the dialog, sets the inflated
 * view as its content, applies the fixed cancel flags and attaches the item click handler.
 */
package com.evtevan.evidence.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.adapter.OptionAdapter
import ui.click.FragmentClickHandler

class OptionsDialog private constructor(context: Context) :
    BottomSheetDialog(context) {

    interface OnClickSelectListener {

    }

    class Builder(private val mContext: Context) {
        private val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_options, null)

        /**
         * Both flags are fixed to true, so every built dialog closes on back press and on a touch
         * outside the sheet.
         */
        private val cancelable = true
        private val canceledOnTouchOutside = true
        var selectListener: OnClickSelectListener? = null
        val options = arrayListOf<SelectOption>()
        val adapter = OptionAdapter(options)

        init {
            val rvOption = mView.findViewById<RecyclerView>(R.id.rvOption)
            rvOption.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            rvOption.adapter = adapter
        }

        /**
         * An option tap goes through FragmentClickHandler kind 4 (selectListener, then dismiss).
         */
        fun build(): OptionsDialog {
            val dialog = OptionsDialog(mContext)
            dialog.setContentView(mView)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // The generic type is erased at runtime, so this cast only checks the raw listener
            // interface, and the suppression silences that warning.
            @Suppress("UNCHECKED_CAST")
            adapter.setOnItemClickListener(FragmentClickHandler(4, this, dialog) as BaseQuickAdapter.OnItemClickListener<SelectOption>)
            return dialog
        }
    }

    /**
     * Each list entry has a nullable label, an optional payload of any type, and a selected flag
     * that defaults to false.
     */
    class SelectOption(
        val name: String?,
        val value: Any? = null,
        val selected: Boolean = false
    )
}
