/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, one page per list entry.
 */
package com.evtevan.evidence.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import top.dratevex.common.base.BaseFragment

class MainFragmentStateAdapter(
    private val fragmentList: List<BaseFragment>,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of creating one, so each position always maps to the
        // same fragment object.
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }
}
