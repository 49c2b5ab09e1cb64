/*
 * Shows a web page in a WebView configured by a JSON WebConfig from the "config" extra.
 * loadContent parses the config and closes the activity if it is missing. It then sets up the
 * toolbar and menu provider, wires progress and title updates, and loads the url. The menu shows
 * only the items the config enables and acts on the WebView's current url and title. Back steps
 * through web history first, and the WebView is destroyed along with the view.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.databinding.FragmentWebBinding
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.logWithPrefix
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.ShareUtils

class WebFragment : BaseViewBindingFragment<FragmentWebBinding>(), MenuProvider {

    // Steps back in the web history when possible: 0 if handled, -1 otherwise.
    override fun handleBack() = if (binding.webview.canGoBack()) {
        binding.webview.goBack()
        0
    } else {
        -1
    }

    private val mConfigStr: String? by bindExtraKey("config")
    lateinit var mWebConfig: WebConfig

    override fun loadContent() {
        // finish() returns Unit, so this both closes the host and leaves loadContent before any
        // view is touched.
        val configString = mConfigStr ?: return requireActivity().finish()
        val config = Gson().fromJson(configString, WebConfig::class.java) ?: return requireActivity().finish()
        mWebConfig = config
        with(binding) {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = config.title
                toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@WebFragment, 13))
                // Tied to viewLifecycleOwner, so the provider is removed when the view is
                // destroyed.
                requireActivity().addMenuProvider(this@WebFragment, viewLifecycleOwner)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // With refreshTitle, the config title is replaced by the page's own title each
                    // time a page finishes.
                    if (config.refreshTitle) {
                        toolBar.title = view?.title
                    }
                    progressBar.hideView()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    val msg = error?.description?.toString()
                    logWithPrefix(msg, "webpage")
                }
            }
            webview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The bar is shown on every callback and hidden at 100, so it reappears for
                    // each new load. For example, 30 shows it at 30% and 100 hides it;
                    // onPageFinished hides it as well.
                    progressBar.showView()
                    progressBar.progress = newProgress
                    if (newProgress >= 100) {
                        progressBar.hideView()
                    }
                }
            }
            // Both settings are applied before loadUrl, so the first page already has them.
            webview.settings.javaScriptEnabled = true
            webview.settings.domStorageEnabled = true
            webview.loadUrl(config.url)
        }
    }

    companion object {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.web_menu, menu)
        // Needs mWebConfig assigned, which holds because loadContent registers this provider only
        // after setting it.
        menu.findItem(R.id.copyUrl).isVisible = mWebConfig.menuCopy
        menu.findItem(R.id.browser).isVisible = mWebConfig.menuBrowser
        menu.findItem(R.id.share).isVisible = mWebConfig.menuShare
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {
            R.id.browser -> {
                val launchExternal = Intent(Intent.ACTION_VIEW)
                launchExternal.setData(Uri.parse(binding.webview.url))
                startActivity(launchExternal)
            }

            R.id.share -> {
                val shareTitle = binding.webview.title
                // The shared text is the title, a space, the url and a trailing space.
                val shareUrl = buildString {
                    append(shareTitle)
                    append(" ")
                    append(binding.webview.url)
                    append(" ")
                }
                ShareUtils.shareText(
                    requireActivity(),
                    shareUrl,
                    getString(R.string.app_name)
                )
            }

            R.id.copyUrl -> ClipboardUtils.copyToClipboard(requireContext(), binding.webview.url)

            R.id.refresh -> binding.webview.reload()
        }

        // Every item, including unknown ids, is reported as handled.
        return true
    }

    override fun onDestroyView() {
        binding.webview.destroy()
        super.onDestroyView()
    }
}
