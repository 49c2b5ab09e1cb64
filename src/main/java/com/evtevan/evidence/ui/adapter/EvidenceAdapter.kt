/*
 * Renders evidence records as rows with a title, a size-and-date line, a type icon and an uploaded
 * marker. Each row also has a checkbox and a more button, and selectMode and hideMore switch
 * between them. Checkbox changes go to EvidenceCheckListener, which receives both the item and
 * this adapter.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceData
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.utils.DateTimeUtils
import java.util.Locale

/**
 * When hideMore is true, the more button stays hidden in every row, even outside select mode.
 */
class EvidenceAdapter(private val hideMore: Boolean = false, val callback: () -> Unit = {}) :
    BaseQuickAdapter<EvidenceData, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_evidence, parent)

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: EvidenceData?
    ) {
        // Text, icon and uploaded marker are set only when both the item and its evidence are
        // non-null.
        item?.apply {
            evidence?.apply {
                holder.setText(R.id.name, title)
                holder.setText(
                    R.id.desc,
                    "${
                        if (size / 1024 > 10) String.format(
                            Locale.getDefault(),
                            "%.2fGB",
                            size / 1024f
                        ) else "${size.formatFloat(2)}MB"
                    }  |  ${DateTimeUtils.formatDefault(createTime)}"
                )
                holder.getView<ImageView>(R.id.icon).also {
                    it.setImageResource(
                        when (taskType) {
                            200 -> R.drawable.func_photo_icon
                            300 -> R.drawable.func_webpage_icon
                            400 -> R.drawable.func_audio_icon
                            500 -> R.drawable.func_video_icon
                            600 -> R.drawable.func_screen_icon
                            else -> R.drawable.func_photo_icon
                        }
                    )
                }
                holder.setVisible(R.id.uploaded, isUpload())
            }
        }
        holder.getView<CheckBox>(R.id.btnSelect).also {
            // The listener is cleared first, so setting isChecked for this binding does not fire
            // the listener left over from the row's previous item.
            it.setOnCheckedChangeListener(null)
            it.isChecked = item?.isSelect ?: false
            it.setOnCheckedChangeListener(EvidenceCheckListener(item, this@EvidenceAdapter))
        }
        // In select mode the checkbox replaces the more button; hideMore also suppresses the more
        // button outside select mode.
        holder.setVisible(R.id.btnMore, !(hideMore || selectMode))
        holder.setVisible(R.id.btnSelect, selectMode)
    }

    companion object {
        const val defaultPosition = 0
    }

    // This flag is read only while binding, so a change appears only after the rows are rebound.
    var selectMode = false
}
