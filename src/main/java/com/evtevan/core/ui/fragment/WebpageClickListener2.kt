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
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

/**
 * The action code picks the behaviour: 0 captures the page, 1 resets, 2 discards the capture, 3
 * saves it, and any other value previews the screenshot.
 */
class WebpageClickListener2(private val fragment: WebpageFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.binding.let {
                    // Success is reported before the capture starts. A null capture result reports
                    // false at the end.
                    fragment.mListener.onResult(true)
                    val capture = WebViewCapture(it.webview, fragment.scale)
                    // The capture runs on the IO dispatcher. Every view change is switched back to
                    // Main, and the job is tied to the fragment's lifecycle.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        capture.capture(fragment.screenshotPath)?.run {
                            withContext(Dispatchers.Main) {
                                fragment.apply {
                                    // Swaps the web page for the preview, then points the note
                                    // field's editor action at the same screenshot path.
                                    hideView(it.layoutWeb)
                                    showView(it.layoutPreview)
                                    ImageLoader.showImage(
                                        it.ivScreenshot,
                                        this,
                                        centerCrop = false,
                                        asGif = false
                                    )
                                    updateMenu()
                                    it.etMark.requestFocus()
                                    it.etMark.setOnEditorActionListener(
                                        KeyboardActionListener(fragment, screenshotPath)
                                    )
                                }
                            }
                        } ?: run {
                            fragment.mListener.onResult(false)
                        }
                    }
                }
            }
            1 -> {
                // 重捕
                fragment.resetPage()
            }
            2 -> {
                fragment.binding.let {
                    showView(it.layoutWeb)
                    hideView(it.layoutPreview)
                    // The screenshot file is deleted after returning to the web layout, so a later
                    // save finds no file and reports an error.
                    FileUtils.deleteFile(fragment.screenshotPath)
                    fragment.updateMenu()
                }
            }
            3 -> {
                if (fragment.screenshotPath.fileExists()) {
                    // The target is a new timestamped .jpg path. The source is removed only if the
                    // copy succeeds.
                    FileUtils.newFilePath("jpg").let { saveTo ->
                        if (FileUtils.moveFile(fragment.screenshotPath!!, saveTo)) {
                            fragment.run {
                                // postValue can be called from any thread. It pairs the saved file
                                // with the URL the WebView is showing now.
                                viewModel.locationData.postValue(
                                    EncryptionData(
                                        saveTo,
                                        binding.webview.url
                                    )
                                )
                            }
                        } else {
                            // On a failed copy the screenshot stays at its temporary path.
                            fragment.mListener.onResult(false)
                            fragment.showToast(fragment.getString(R.string.file_error))
                        }
                    }
                } else {
                    fragment.mListener.onResult(false)
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                }
            }
            else -> {
                ImagePreview.instance.apply {
                    setContext(fragment.requireContext())
                    OooO0oo = false
                    OooO0o0(fragment.screenshotPath!!)
                    OooO0o()
                }
            }
        }

    }
}
