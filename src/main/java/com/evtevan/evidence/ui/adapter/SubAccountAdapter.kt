/*
 * Fills item_sub_account rows from SubAccount items. onCreateViewHolder inflates the layout, and
 * onBindViewHolder sets the nickname and description text, loads the avatar cropped with a default
 * drawable, and shows the "disabled" marker only for disabled accounts.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.user.bean.response.SubAccount
import top.dratevex.common.helper.loadCroppedImage

class SubAccountAdapter :
    BaseQuickAdapter<SubAccount, QuickViewHolder>() {

    /**
     * A null item passes null to both text views and to the image loader. Its marker is hidden,
     * because `null ?: false` negates to true.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SubAccount?) {
        holder.setText(R.id.name, item?.nickname)
        holder.setText(R.id.desc, item?.getDesc())
        val view = holder.getView<ImageView>(R.id.icon)
        view.loadCroppedImage(
            item?.getAvatar(context),
            R.drawable.ic_avatar_default
        )
        // The "disabled" marker is hidden unless the account is disabled
        holder.setGone(R.id.disabled, !(item?.disable() ?: false))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sub_account, parent)
    }
}
