/*
 * Base for main-screen fragments that turns two quick taps into a call to the subclass's
 * refreshData, then ignores further taps for a cooldown.
 */
package com.evtevan.evidence.ui.fragment.main

import androidx.viewbinding.ViewBinding

import top.dratevex.common.base.BaseViewBindingFragment

abstract class BaseMainFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>() {
    var lastClickTime: Long = 0L
    var clickCount = -1
    abstract fun refreshData()

    /**
     * Two taps under 300 ms apart call refreshData and set clickCount to -1. While it is -1, taps
     * within 5000 ms of the last recorded tap are ignored.
     */
    fun handleRapidClick() {
        if (clickCount == -1 && System.currentTimeMillis() - lastClickTime < 5000) {
            //5秒内
        } else {
            if (System.currentTimeMillis() - lastClickTime < 300L) {
                lastClickTime = System.currentTimeMillis()
                clickCount++
                if (clickCount > 1) {
                    clickCount = -1
                    refreshData()
                }
            } else {
                lastClickTime = System.currentTimeMillis()
                clickCount = 1
            }
        }
    }
}
