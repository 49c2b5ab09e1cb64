/*
 * Opens the privacy policy or the user policy when a link on the about screen is tapped. The
 * `action` given at construction picks the policy: 0 is privacy and every other value is the user
 * policy. Each branch packs a title and address into a `WebConfig`, serializes it with Gson and
 * hands the JSON to the container activity's web page.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.databinding.FragmentAboutBinding
import com.evtevan.evidence.ui.activity.ContainerActivity
import top.dratevex.common.utils.CommonUtils

/**
 * about policy点击监听器
 */
class AboutPolicyClickListener(
    val fragment: AboutFragment,
    val binding: FragmentAboutBinding,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val webConfig = WebConfig(
                    fragment.getString(R.string.privacy_policy),
                    "https://docs.example/privacy.html"
                )
                // 200: web page container
                Gson().toJson(webConfig)?.run {
                    fragment.startActivity(ContainerActivity.createIntent(fragment.requireContext(), 200, this))
                } ?: CommonUtils.openCustomTab(fragment.requireContext(), "https://docs.example/privacy.html")
            }
            else -> {
                // Any action other than 0 lands here, so unexpected codes still show the user
                // policy.
                val webConfig = WebConfig(
                    fragment.getString(R.string.user_policy),
                    "https://docs.example/policy.html"
                )
                Gson().toJson(webConfig)?.run {
                    fragment.startActivity(ContainerActivity.createIntent(fragment.requireContext(), 200, this))
                } ?: CommonUtils.openCustomTab(fragment.requireContext(), "https://docs.example/policy.html")
            }
        }
    }
}
