/*
 * Binds privacy-disclosure entries. Every row shows a title, a scenario and a purpose. Entries
 * that name a company count as SDK entries and also show the company, include and privacy-link
 * lines; all other entries hide those lines.
 */
package com.evtevan.evidence.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.PrivacyInfo
import top.dratevex.common.helper.isEmptyOrNull

class PrivacyAdapter: BaseQuickAdapter<PrivacyInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PrivacyInfo?) {
        // A non-empty company adds an SDK prefix to the title, for example SDK - Maps; a null item
        // leaves the title null.
        holder.setText(R.id.tvTitle, item?.let {
            if (!it.company.isEmptyOrNull()) "SDK - ${it.name}"
            else it.name
        })
        holder.setText(R.id.tvScenario, context.getString(
            R.string.privacy_scenario, item?.scenario))
        holder.setText(R.id.tvPurpose, context.getString(
            R.string.privacy_purpose, item?.purpose))
        holder.setText(R.id.tvCompany, context.getString(
            R.string.privacy_company, item?.company))
        holder.setText(R.id.tvInclude, context.getString(
            R.string.privacy_include, item?.include))
        holder.setText(R.id.tvPrivacy, context.getString(
            R.string.privacy_privacy, item?.privacyUrl))
        // The same company test hides the three SDK-only rows for in-app entries and for null
        // items, after their text has already been set.
        val sdk = item != null && !item.company.isEmptyOrNull()
        holder.setGone(R.id.tvCompany, !sdk)
        holder.setGone(R.id.tvInclude, !sdk)
        holder.setGone(R.id.tvPrivacy, !sdk)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_privacy, parent)
    }
}
