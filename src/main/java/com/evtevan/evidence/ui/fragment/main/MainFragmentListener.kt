/*
 * Serves callbacks for two main fragments. Each callback casts the shared fragment to the type it
 * expects, so registering it on another fragment type throws ClassCastException. Results become
 * menu-config updates on a view model, or the about dialog.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig
import com.evtevan.evidence.ui.dialog.AboutDialog

class MainFragmentListener(val fragment: BaseMainFragment<*>) : Toolbar.OnMenuItemClickListener, ActivityResultCallback<Boolean?>,
    BaseQuickAdapter.OnItemClickListener<MenuConfig> {
    override fun onClick(adapter: BaseQuickAdapter<MenuConfig, *>, view: View, position: Int) {
        (fragment as HomeFragment).run {
            mViewModel.updateMenuConfig(mFuncAdapter.getItem(position) as MenuConfig)
        }
    }

    override fun onActivityResult(result: Boolean?) {
        // A null result counts as false, so only an explicit true posts the logout menu entry (id
        // -11).
        if (result as Boolean? == true) {
            (fragment as PersonalFragment).run {
                mainViewModel.updateMenuConfig(MenuConfig(getString(R.string.logout), -11))
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        (fragment as PersonalFragment).run {
            when (item.itemId) {
                R.id.about -> AboutDialog().show(childFragmentManager, "about")
            }
        }
        // Returns true for every item, marking the click as handled even when no id matched.
        return true
    }
}
