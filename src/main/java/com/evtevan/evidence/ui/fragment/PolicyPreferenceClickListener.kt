package com.evtevan.evidence.ui.fragment

import androidx.preference.Preference
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.ui.activity.ContainerActivity
import top.dratevex.common.utils.CommonUtils

/**
 * Opens a policy page when a settings preference is tapped. Type 0 shows the privacy policy and
 * every other type shows the user policy. Each path wraps a title and an address in a WebConfig,
 * serialises it with Gson and starts ContainerActivity with the JSON. The custom-tab branch is
 * taken only when the JSON is null. Both paths report the click as handled.
 */
class PolicyPreferenceClickListener(
    private val fragment: SettingFragment,
    private val preference: Preference,
    private val type: Int,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (type) {
            0 -> {
                val url = "https://docs.vendor.example/privacy.html"
                val title = fragment.getString(R.string.privacy_policy)
                val json = Gson().toJson(WebConfig(title, url))
                if (json != null)
                    // The JSON goes to createIntent together with the code 200, which the
                    // user-policy path below also uses.
                    fragment.startActivity(
                        ContainerActivity.createIntent(
                            fragment.requireContext(),
                            200,
                            json
                        )
                    )
                else
                    CommonUtils.openCustomTab(fragment.requireContext(), url)

                return true
            }
        }

        // This is reached for any type other than 0, because that branch returns early.
        val url = "https://docs.vendor.example/policy.html"
        val title = fragment.getString(R.string.user_policy)
        val json = Gson().toJson(WebConfig(title, url))
        if (json != null)
            fragment.startActivity(
                ContainerActivity.createIntent(
                    fragment.requireContext(),
                    200,
                    json
                )
            )
        else
            CommonUtils.openCustomTab(fragment.requireContext(), url)

        // Returning true tells the preference framework that the click was consumed.
        return true
    }
}
