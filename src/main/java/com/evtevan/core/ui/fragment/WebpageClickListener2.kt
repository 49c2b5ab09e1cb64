/*
 * Dispatches WebpageFragment's capture buttons by an action code. 0 starts a WebView capture, 1
 * resets the page, and 2 discards the screenshot and returns to the live page. 3 moves the
 * screenshot to a new timestamped file and posts it with the page URL to the view model, and any
 * other value opens the screenshot full screen. The branches share the fragment's binding,
 * screenshotPath and mListener.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.helper.WebViewCapture
import com.evtevan.core.utils.FileUtils
import com.evtevan.evidence.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

class WebpageClickListener2(private val fragment: WebpageFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.binding.let {
                    // Success is reported before the capture starts; capturePicAndShow reports
                    // false when it ends.
                    fragment.mListener.onResult(true)
                    val capture = WebViewCapture(it.webview, fragment.scale)
                    // The capture runs on the IO dispatcher. Every view change is switched back to
                    // Main, and the job is tied to the fragment's lifecycle. The preview is the
                    // fragment's own (this layout has no separate screenshot view or note field).
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.capturePicAndShow(capture)
                    }
                }
            }
            1 -> {
                // 重捕
                fragment.resetPage()
            }
            2 -> {
                fragment.binding.let {
                    it.layoutWeb.showView()
                    it.layoutPreview.hideView()
                    // The screenshot is removed from disk once the live page is shown again, and
                    // FileUtils.deleteFile does nothing for a null path.
                    FileUtils.deleteFile(fragment.screenshotPath)
                    fragment.updateMenu()
                }
            }
            3 -> {
                if (fileExists(fragment.screenshotPath)) {
                    FileUtils.newFilePath("jpg").let { saveTo ->
                        if (FileUtils.moveFile(fragment.screenshotPath!!, saveTo)) {
                            fragment.run {
                                // After a successful move the source file is gone, so
                                // screenshotPath names a missing file and a second press falls
                                // into the unknown_error branch.
                                viewModel.locationData.postValue(
                                    EncryptionData(
                                        saveTo,
                                        binding.webview.url
                                    )
                                )
                            }
                        } else {
                            fragment.mListener.onResult(false)
                            fragment.showToast(fragment.getString(R.string.file_error))
                        }
                    }
                } else {
                    // No screenshot on disk means nothing can be saved, so the listener gets false
                    // and the user sees a generic error.
                    fragment.mListener.onResult(false)
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                }
            }
            else -> {
                // Opens the screenshot in the library's image viewer with drag-to-close turned
                // off, and screenshotPath must be non-null here or the !! throws.
                ImagePreview.instance.apply {
                    setContext(fragment.requireContext())
                    setEnableDragClose(false)
                    setImage(fragment.screenshotPath!!)
                    start()
                }
            }
        }

    }
}
