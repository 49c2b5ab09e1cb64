/*
 * Handles the web page's back and forward buttons. Action 0 steps the WebView back and any other
 * value steps it forward. Each branch then refreshes the toolbar subtitle and its own button's
 * enabled state from the WebView.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import com.evtevan.evidence.core.databinding.FragmentWebpageBinding

class NavButtonClickListener(val binding: FragmentWebpageBinding, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                binding.webview.apply {
                    if (canGoBack()) {
                        goBack()
                    }
                }
                // The subtitle follows the page title only while the web layout is shown, and a
                // null layoutWeb skips the update.
                if (binding.layoutWeb?.visibility == View.VISIBLE) {
                    binding.toolBar.subtitle = binding.webview.title
                }
                binding.btnLeft.isEnabled = binding.webview.canGoBack()
            }
            else -> {
                binding.webview.apply {
                    if (canGoForward()) {
                        goForward()
                    }
                }
                if (binding.layoutWeb?.visibility == View.VISIBLE) {
                    binding.toolBar.subtitle = binding.webview.title
                }
                binding.btnRight.isEnabled = binding.webview.canGoForward()
            }
        }

    }
}
