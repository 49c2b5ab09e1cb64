/*
 * Renders upload rows. Each UploadInfo's evidence supplies the title, size, creation time and
 * hash, and its state selects the status icon and message. State -1 shows the loading GIF with a
 * waiting text, and state 0 shows the GIF with progress. Any other state reads the server result
 * in item.upload and shows success or failure. GIF icons have their tint cleared, while static
 * icons are tinted with a theme colour.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.UploadInfo
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.loadRoundedGif
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.DateTimeUtils
import java.util.Locale

class UploadAdapter(data: List<UploadInfo>) :
    BaseQuickAdapter<UploadInfo, QuickViewHolder>(data) {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UploadInfo?) {
        if (item != null) {
            val task = item.evidence
            holder.setText(R.id.tvTitle, task.title)
            val size = task.size
            // Size is treated as megabytes. When size / 1024 exceeds 10, it is shown in GB with
            // two decimals, so 20480 becomes "20.00GB". Otherwise it goes through formatFloat(2)
            // with an "MB" suffix.
            val text = if (size / 1024 > 10f) "%.2fGB".format(Locale.getDefault(), size / 1024f) else "${
                size.formatFloat(2)
            }MB"
            holder.setText(
                R.id.tvInfo,
                "$text  |  ${DateTimeUtils.formatDefault(task.createTime)}"
            )
            holder.setText(R.id.tvValue, task.hash)
            when (item.state) {
                -1 -> {
                    //等待
                    val view = holder.getView<ShapeableImageView>(R.id.ivStatue)
                    view.loadRoundedGif(R.drawable.loading)
                    // The tint is cleared because the success and failure branches set one on the
                    // same view. A recycled row would otherwise tint the GIF.
                    view.imageTintList = null
                    holder.setText(R.id.tvMsg, context.getString(R.string.waiting))
                }

                0 -> {
                    //加载中
                    val view = holder.getView<ShapeableImageView>(R.id.ivStatue)
                    view.loadRoundedGif(R.drawable.loading)
                    view.imageTintList = null
                    // item.progress is the format argument of the upload_progress string.
                    holder.setText(R.id.tvMsg, context.getString(R.string.upload_progress, item.progress))
                }

                else -> {
                    // Every state other than -1 and 0 carries the server's result.
                    val result = item.upload
                    // A true status shows the success icon tinted with colorPrimary. A false
                    // status shows the retry or fail icon tinted with colorAccent, plus the
                    // server's message.
                    if (result.status) {
                        //成功
                        val view = holder.getView<ShapeableImageView>(R.id.ivStatue)
                        view.loadRoundedImage(R.drawable.status_success)
                        view.imageTintList = ColorStateList.valueOf(
                            CommonUtils.getThemeColor(
                                view.context,
                                R.attr.colorPrimary
                            )
                        )
                        holder.setText(R.id.tvMsg, context.getString(R.string.uploaded))
                    } else {
                        //失败
                        val view = holder.getView<ShapeableImageView>(R.id.ivStatue)
                        // The retry icon appears only for state 1 with fewer than 3 failures. For
                        // example, state 1 with failNumber 2 shows retry, while failNumber 3, or
                        // any state other than 1, shows fail.
                        if (item.state == 1 && item.failNumber < 3 && !result.status)
                            view.loadRoundedImage(R.drawable.status_retry)
                        else
                            view.loadRoundedImage(R.drawable.status_fail)
                        view.imageTintList = ColorStateList.valueOf(
                            CommonUtils.getThemeColor(
                                view.context,
                                R.attr.colorAccent
                            )
                        )
                        // The failure text is whatever msg the server result carries.
                        holder.setText(R.id.tvMsg, result.msg)
                    }
                }
            }

        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_upload, parent)
    }

}
