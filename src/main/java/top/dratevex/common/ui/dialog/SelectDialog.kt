/*
 * Builds a bottom-sheet picker that lists SelectOption rows. The builder inflates the layout and
 * binds its RecyclerView to a DialogOptionAdapter over the builder's own options list. setOptions
 * refills that list, and create puts the view into a new dialog, caps its height and wires row
 * clicks to report the chosen option's value and close the sheet.
 */
package top.dratevex.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import top.dratevex.common.R
import top.dratevex.common.ui.adapter.DialogOptionAdapter
import top.dratevex.common.utils.CommonUtils

@Keep
class SelectDialog private constructor(context: Context) : BottomSheetDialog(context) {

    class Builder(mContext: Context) {

        var clickListener: OnClickSelectListener? = null
        val context = mContext
        val view = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_select, null)
        val cancelable = true
        val canceledOnTouchOutside = true
        /**
         * This list backs both the adapter and the click handler, which looks up the clicked row
         * by position; setOptions changes it in place rather than swapping in a new list.
         */
        val options = ArrayList<SelectOption>()
        val adapter: DialogOptionAdapter
        var rvOption: RecyclerView = view.findViewById(R.id.rvOption)

        init {
            rvOption.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = DialogOptionAdapter(options)
            rvOption.adapter = adapter
        }

        companion object {
            fun create(builder: Builder): SelectDialog {
                //底部对话框高度设置
                val bottomSheetsHeight = CommonUtils.dpToPx(300f)

                val mDialog: SelectDialog = SelectDialog(builder.context)

                mDialog.setContentView(builder.view)

                mDialog.window?.run {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // Caps the sheet at the 300 dp computed above; when there are more rows than fit,
                // the list scrolls within that height.
                mDialog.behavior.maxHeight = bottomSheetsHeight


                // The listener is set on the builder's adapter, so calling create again on the
                // same builder points row clicks at the newest dialog. Clicking row 2 passes
                // options[2].value, which may be null, and then closes the sheet.
                builder.adapter.setOnItemClickListener { _, _, position ->
                    builder.clickListener?.onSelect(value = builder.options[position].value)
                    mDialog.dismiss()
                }

                mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside)
                mDialog.setCancelable(builder.cancelable)

                //设置背景透明
                mDialog.window?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.background = ColorDrawable(Color.TRANSPARENT)

                return mDialog
            }
        }


        /**
         * Returns the builder for chaining; an empty list leaves the sheet with no rows.
         */
        fun setOptions(option: List<SelectOption>): Builder {
            options.clear()
            options.addAll(option)
            adapter.notifyDataSetChanged()
            return this
        }

        fun setClickListener(listener: OnClickSelectListener?): Builder {
            clickListener = listener
            return this
        }

        fun create(): SelectDialog = create(this)


    }

    fun interface OnClickSelectListener {

        fun onSelect(value: Any?)
    }

    class SelectOption(val name: String?, val value: Any? = null, val icon: Drawable? = null)


}
