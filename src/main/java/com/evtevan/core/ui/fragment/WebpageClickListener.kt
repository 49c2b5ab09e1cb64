/*
 * Handles the webpage screen's buttons. Code 0 acts as back, and any other code loads the URL
 * typed in tvUrl.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import com.evtevan.core.utils.FileUtils
import com.evtevan.evidence.core.databinding.FragmentWebpageBinding
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

class WebpageClickListener(private val binding: FragmentWebpageBinding,
                           private val fragment: WebpageFragment,
                           private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                // A gone input layout means the screen is not in input mode. Back then restores
                // the web layout, hides the preview, deletes the screenshot file and resets the
                // menu and page instead of leaving. Otherwise the activity is closed.
                if(binding.layoutInput.visibility == View.GONE) {
                    fragment.binding!!.layoutWeb.showView()
                    fragment.binding!!.layoutPreview.hideView()
                    FileUtils.deleteFile(fragment.screenshotPath)
                    fragment.updateMenu()
                    fragment.resetPage()
                } else {
                    fragment.requireActivity().finish()
                }
            }
            else -> {
                fragment.loadUrl(binding.tvUrl.text.toString())
            }
        }
    }
}
