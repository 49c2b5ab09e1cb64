/*
 * Maps a fixed position index, given when the listener is built, to an action on the personal
 * screen. Some entries post a MenuConfig with a negative id to the shared main view model. Others
 * open ContainerActivity with a numeric page code, open SettingActivity, or run the launcher held
 * by the fragment.
 */
package com.evtevan.evidence.ui.fragment.main

import android.content.Intent
import android.view.View
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.SettingActivity

class PersonalMenuClickListener(val t: PersonalFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 8 and 11 run the same realname step. Any index outside 0..11, negatives
        // included, falls through to the login entry (id -10).
        when (index) {
            0 -> {
                //使用帮助
                t.mainViewModel.updateMenuConfig(MenuConfig(t.getString(R.string.menu_help), -9))
            }

            1 -> {
                // Passes no input; the outcome arrives in the callback registered with this
                // launcher.
                t.centerLauncher.launch(null)
            }

            2 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 23))
            }

            3 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 24))
            }

            4 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 25))
            }

            5 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 26))
            }

            6 -> {
                //个人设置
                t.startActivity(Intent(t.requireActivity(), SettingActivity::class.java))
            }

            7 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 40))
            }

            8 -> {
                //实名认证
                t.mainViewModel.updateMenuConfig(MenuConfig(t.getString(R.string.realname_accept), -13))
            }

            9->{
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 30))

            }

            10 -> {
                //打开容器页面
                t.startActivity(ContainerActivity.createIntent(t.requireContext(), 70))
            }

            11 -> {
                //实名认证
                t.mainViewModel.updateMenuConfig(MenuConfig(t.getString(R.string.realname_accept), -13))
            }

            else -> {
                //登录
                t.mainViewModel.updateMenuConfig(MenuConfig(t.getString(R.string.login), -10))
            }
        }
    }
}
