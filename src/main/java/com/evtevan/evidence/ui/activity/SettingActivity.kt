/*
 * Settings screen that installs its toolbar as the action bar and closes itself when the up arrow
 * is tapped.
 */
package com.evtevan.evidence.ui.activity

import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.ActivitySettingBinding
import top.dratevex.common.base.BaseViewBindingActivity

class SettingActivity : BaseViewBindingActivity<ActivitySettingBinding>() {

    companion object {}

    override fun getLayoutId() = R.layout.activity_setting

    override fun init() {
        binding.apply {
            setSupportActionBar(toolBar)
            // Code 3 takes ActionClickListener's else branch, which finishes this activity.
            toolBar.setNavigationOnClickListener(ActionClickListener(this@SettingActivity, 3))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

}
