/*
 * Browses a typed or picked URL in a WebView, captures the page as an image, previews it and
 * passes it on for saving. Three layouts take turns on screen: URL input, web view and screenshot
 * preview; handleBack, resetPage, loadUrl and capturePicAndShow each switch between them.
 * loadContent must run first, because it binds the host activity as the listener and wires the
 * buttons. loadUrl then installs the WebView clients that track zoom, progress and navigation. The
 * toolbar items show only while the web layout is visible, and updateMenu re-applies that after
 * each state change.
 */
package com.evtevan.core.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import cc.shinichi.library.ImagePreview

import com.evtevan.core.bean.WebSite
import com.evtevan.core.helper.WebViewCapture
import com.evtevan.core.listeners.EvidenceListener
import com.evtevan.core.ui.adapter.WebsiteAdapter
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentWebpageBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.helper.logWithPrefix
import top.dratevex.common.helper.setupGridList
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.KeyboardUtils

class WebpageFragment : BaseViewBindingFragment<FragmentWebpageBinding>(), MenuProvider {

    private lateinit var mSettingMenu: MenuItem
    private lateinit var mCopyurlMenu: MenuItem
    /**
     * Set in loadContent by casting the host activity; every capture calls onResult(true) before
     * it starts and onResult(false) once it ends.
     */
    internal lateinit var mListener: EvidenceListener
    private lateinit var mCloseMenu: MenuItem
    /**
     * The provider updateMenu registered last, kept so the next call can remove it before adding a
     * new one and providers do not pile up.
     */
    private var mVisibilityProvider: MenuProvider? = null
    /**
     * Path of the latest capture, or null before any; the preview reads it and a back press from
     * the preview deletes the file.
     */
    internal var screenshotPath: String? = null
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance.
     */
    internal val viewModel: EvidenceViewModel by lazy {
        ViewModelProvider(requireActivity())[EvidenceViewModel::class.java]
    }

    //WebView当前缩放比例
    internal var scale = 1f

    companion object {
        private val URL_PATTERN: Regex =
            Regex("^(https?://)?(www\\.)?([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?$")
    }

    /**
     * Undoes one screen state per press and returns 0 when it did: preview back to the page, then
     * WebView history, then page back to the empty URL input; returns -1 when none of these
     * applies.
     */
    override fun handleBack(): Int {
        binding.apply {
            if (layoutPreview.isVisible) {
                layoutWeb.showView()
                layoutPreview.hideView()
                // Leaving the preview discards the capture file, so the next capture starts fresh.
                FileUtils.deleteFile(screenshotPath)
                updateMenu()
                return 0
            }
            if (webview.canGoBack()) {
                webview.goBack()
                return 0
            }
            if (layoutInput.isGone) {
                tvUrl.setText("")
                layoutWeb.hideView()
                layoutInput.showView()
                return 0
            }
        }
        return -1
    }

    /**
     * If the host activity is not an EvidenceListener, this logs and returns before any view is
     * wired.
     */
    override fun loadContent() {
        try {
            mListener = requireActivity() as EvidenceListener
        } catch (e: Exception) {
            logWithPrefix(e, "webpage")
            return
        }
        binding.apply {
            (requireActivity() as? AppCompatActivity)?.let {
                it.setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.func_webpage)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                // Tied to the view lifecycle, so the provider is dropped when the view is
                // destroyed.
                requireActivity().addMenuProvider(this@WebpageFragment, viewLifecycleOwner)

                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            //拍摄图片
            btnTake.setOnClickListener {
                mListener.onResult(true)
                // The capture runs on the IO dispatcher; capturePicAndShow switches back to Main
                // for the UI work. The current zoom is passed in as the capture's scale.
                lifecycleScope.launch(Dispatchers.IO) {
                    capturePicAndShow(WebViewCapture(webview, scale))
                }
            }
            // Returns to the URL input without clearing the WebView, so cancel can bring the same
            // page back.
            btnScreenshot.setOnClickListener {
                layoutWeb.hideView()
                layoutPreview.hideView()
                tvUrl.setText("")
                layoutInput.showView()
            }
            btnCancel.setOnClickListener {
                layoutInput.hideView()
                layoutWeb.showView()
            }
            //确定保存
            btnEncryption.setOnClickListener {
                finishPage()
            }
            btnLoad.setOnClickListener {
                //加载网页
                loadUrl(tvUrl.text.toString().trim())
            }
            tvUrl.addAfterTextChangedListener {
                // The button is enabled only for text that passes the same pattern loadUrl checks,
                // so a click never reaches a URL loadUrl would reject.
                btnLoad.isEnabled = !TextUtils.isEmpty(it) && URL_PATTERN.matches(it)
            }
            tvUrl.setOnEditorActionListener { textView, i, keyEvent ->
                if (EditorInfo.IME_NULL == i || EditorInfo.IME_ACTION_NONE == i ||
                    EditorInfo.IME_ACTION_GO == i || EditorInfo.IME_ACTION_SEND == i ||
                    EditorInfo.IME_ACTION_DONE == i ||
                    keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    KeyboardUtils.hideKeyboard(tvUrl)
                    //加载网页
                    loadUrl(tvUrl.text.toString().trim())
                }
                // Consumes every editor action, including ones that do not trigger a load.
                true
            }
            // Back and forward stay disabled until the first page finishes loading, which then
            // sets them from the WebView history.
            btnLeft.isEnabled = false
            btnRight.isEnabled = false
            btnLeft.setOnClickListener {
                webview.goBack()
            }
            btnRight.setOnClickListener {
                webview.goForward()
            }
            ivPreview.setOnClickListener {
                ImagePreview.instance.apply {
                    setContext(requireContext())
                    setEnableDragClose(false)
                    // Only reachable from the preview layout, which is shown only after a capture
                    // wrote screenshotPath.
                    setImage(screenshotPath!!)
                    start()
                }
            }
            //网站推荐列表
            val titles = mutableListOf<WebSite>()
            // Each preset site is added only when its icon resolves, so a missing drawable drops
            // that entry instead of failing.
            var d = ContextCompat.getDrawable(requireContext(), R.drawable.website_baidu)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_baidu), d, "http://www.baidu.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_qq)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_tencent), d, "https://www.qq.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_bilibili)
            if (d != null) {
                titles.add(
                    WebSite(
                        getString(R.string.website_bilibili),
                        d,
                        "https://www.bilibili.com"
                    )
                )
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_weibo)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_weibo), d, "https://www.weibo.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_douban)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_douban), d, "https://www.douban.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_google)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_google), d, "https://www.google.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_zhihu)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_zhihu), d, "https://www.zhihu.com"))
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_toutiao)
            if (d != null) {
                titles.add(
                    WebSite(
                        getString(R.string.website_toutiao),
                        d,
                        "https://www.toutiao.com"
                    )
                )
            }
            d = ContextCompat.getDrawable(requireContext(), R.drawable.website_163)
            if (d != null) {
                titles.add(WebSite(getString(R.string.website_163), d, "https://www.163.com"))
            }
            //显示网站推荐列表
            WebsiteAdapter(titles).apply {
                rvWebsite.setupGridList(this, GridLayoutManager(requireContext(), 4))
                setOnItemClickListener { _, _, position ->
                    val url = items[position].url
                    // Preset URLs go through loadUrl too and pass the same pattern check as typed
                    // ones.
                    loadUrl(url)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadUrl(url: String?) {
        binding.apply {
            KeyboardUtils.hideKeyboard(tvUrl)
            // Empty or pattern-failing input returns silently; the keyboard has already been
            // hidden.
            if (TextUtils.isEmpty(url)) return
            if (!URL_PATTERN.matches(url!!)) return
            //显示webpage
            webview.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    val title = view?.title
                    if (layoutWeb != null && layoutWeb.isVisible)
                        toolBar.subtitle = title
                    progressBar.hideView()
                    // The save button is disabled while progress is reported and enabled again
                    // here once a page finishes.
                    btnEncryption.setEnabled(true)
                    btnLeft.isEnabled = webview.canGoBack()
                    btnRight.isEnabled = webview.canGoForward()
                    updateMenu()
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Any certificate error cancels the request, so such pages never load.
                    handler?.cancel() // 证书无效时取消加载
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Errors are only logged; the WebView still shows its own error page.
                    logWithPrefix(error?.description?.toString(), "webpage")
                }

                //不含http的链接(如应用跳转协议)不加载
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // A null request, or any URL whose text contains "http", gets the default
                    // handling; anything else, such as "mailto:x", returns true and is not loaded.
                    if (request == null || request.url == null || request.url.toString()
                            .contains("http")
                    ) {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    return true
                }

                override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                    super.onScaleChanged(view, oldScale, newScale)
                    // Kept in sync with the user's zoom so a capture uses the current scale.
                    scale = newScale
                }
            }
            //显示进度条
            webview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar.apply {
                        btnEncryption.setEnabled(false)
                        showView()
                        setProgress(newProgress)
                        // The bar is hidden again at 100 in the same callback that showed it.
                        if (newProgress >= 100) hideView()
                    }
                }
            }
            // 设置webview
            webview.settings.run {
                setDomStorageEnabled(true)
                // JavaScript and DOM storage are on so scripted pages render as in a browser;
                // overview mode with a wide viewport fits the page width to the screen.
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
            }
            webview.loadUrl(url)
            layoutWeb.showView()
            layoutPreview.hideView()
            layoutInput.hideView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This static call must come before any WebView is created, so it runs in onAttach ahead
        // of view inflation; it lets the whole document be drawn, not just the visible part.
        WebView.enableSlowWholeDocumentDraw()
    }

    /**
     * invalidateOptionsMenu rebuilds the menu; the replacement provider then sets the three items
     * from whether the web layout is visible. It reads items assigned in onCreateMenu, so that
     * must have run first.
     */
    internal fun updateMenu() {
        requireActivity().invalidateOptionsMenu()
        mVisibilityProvider?.let { requireActivity().removeMenuProvider(it) }
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                mSettingMenu.isVisible = binding.layoutWeb.isVisible
                mCopyurlMenu.isVisible = binding.layoutWeb.isVisible
                mCloseMenu.isVisible = binding.layoutWeb.isVisible
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }
        }.also { mVisibilityProvider = it }, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.webpage_menu, menu)
        // Stored so updateMenu's provider can toggle visibility later without searching the menu
        // again.
        mSettingMenu = menu.findItem(R.id.refresh)
        mCopyurlMenu = menu.findItem(R.id.copyUrl)
        mCloseMenu = menu.findItem(R.id.close)
    }

    /**
     * Returns true for refresh, copy and close, even when there is no URL to copy; any other item
     * returns false and is left to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.refresh) { //刷新
            binding.webview.reload()
        } else if (menuItem.itemId == R.id.copyUrl) { //复制链接
            val url = binding.webview.url
            if (url != null) {
                ClipboardUtils.copyToClipboard(requireContext(), url)
            }
        } else {
            if (menuItem.itemId == R.id.close) { //关闭 返回输入web地址页面
                resetPage()
                return true
            }
            return false
        }
        return true
    }

    internal fun resetPage() {
        binding.apply {
            tvUrl.setText("")
            layoutWeb.hideView()
            layoutPreview.hideView()
            layoutInput.showView()
            // Clearing cache and history, then loading a blank page, drops the old page so
            // canGoBack is false and handleBack will not step back into it.
            webview.clearCache(true)
            webview.clearHistory()
            webview.loadUrl("about:blank")
            toolBar.subtitle = ""
            btnLeft.isEnabled = false
            btnRight.isEnabled = false
        }
    }

    /**
     * Runs off the main thread up to capturePic; all view access happens inside
     * withContext(Dispatchers.Main).
     */
    internal suspend fun capturePicAndShow(webViewCapture: WebViewCapture) {
        screenshotPath = webViewCapture.capturePic()
        withContext(Dispatchers.Main) {
            mListener.onResult(false)
            // With no file, only a toast shows and the layouts stay as they were; updateMenu below
            // runs in both cases.
            if (fileExists(screenshotPath)) {
                binding.apply {
                    ivPreview.loadRoundedImage(screenshotPath)
                    ImagePreview.instance.apply {
                        setContext(requireContext())
                        setEnableDragClose(false)
                        setImage(screenshotPath!!)
                        start()
                    }
                    // The preview opens full screen at once and the thumbnail stays behind it,
                    // with saving enabled.
                    btnEncryption.isEnabled = true
                    toolBar.subtitle = ""
                    layoutPreview.showView()
                    layoutWeb.hideView()
                }
            } else {
                showToast(getString(R.string.unknown_error))
            }
            updateMenu()
        }
    }

    private fun finishPage() {
        // The screenshot goes to the draft folder and, with the page URL, on to the activity for
        // hashing; a capture that has not run yet only shows an error.
        WebpageClickListener2(this, 3).onClick(null)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the superclass call, so nothing may call it after this
        // point.
        binding.webview.destroy()
        super.onDestroyView()
    }
}
