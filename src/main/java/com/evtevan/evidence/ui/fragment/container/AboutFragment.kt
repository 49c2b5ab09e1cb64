package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.evidence.BuildConfig
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.bean.response.AppVersion
import com.evtevan.evidence.databinding.DialogPermissionsBinding
import com.evtevan.evidence.databinding.FragmentAboutBinding
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.adapter.AppVersionAdapter
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.viewmodel.AppViewModel
import java.util.Calendar
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.manager.download.DownLoadHelper
import top.dratevex.common.manager.download.DownloadConfig
import top.dratevex.common.manager.download.DownloadManager
import top.dratevex.common.utils.PathUtils

/**
 * 关于
 */
class AboutFragment : BaseViewBindingFragment<FragmentAboutBinding>() {

    /**
     * Both are set by the confirm listener when a download starts and read by onDestroyView to
     * stop it.
     */
    var downloadUrl: String? = null
    var downloadHelper: DownLoadHelper? = null

    /**
     * Scoped to the fragment, so it outlives view recreation; each loadContent run observes it
     * again under the new view lifecycle.
     */
    val viewModel by lazy { ViewModelProvider(this)[AppViewModel::class.java] }

    override fun loadContent() {
        binding.run {
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.about)

                toolBar.setNavigationOnClickListener(AboutFragmentClickListener(this@AboutFragment, 0))
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            tvVersion.text = "1.3.1.65ae27c_77(338)"
            tvRecordKeeping.text = getString(R.string.record_keeping, "\u6e58ICP\u59072023004439\u53f7-2A")

            val year = Calendar.getInstance().get(Calendar.YEAR)
            // For example, in 2024 or earlier this gives "2024"; in 2026 it gives "2024-2026".
            val duration = if (year <= 2024) "2024" else "2024-$year"
            val host = "https://www.sample-vendor.example".substringAfter("://").substringBefore("/")
            tvCopyright.text = getString(R.string.copyright, "$duration $host")

            tvPrivacy.setOnClickListener {
                toggleWebFragment(getString(R.string.privacy), BuildConfig.PRIVACY_POLICY)
            }
            tvPolicy.setOnClickListener {
                toggleWebFragment(getString(R.string.policy), BuildConfig.USER_AGREEMENT)
            }

            btnCheck.setOnClickListener {
                // 检查更新
                checkUpdate()
            }
            btnLog.setOnClickListener {
                // 更新记录
                viewModel.loadChangelog()
            }
            @Suppress("KotlinConstantConditions")
            btnCustomerService.setOnClickListener {
                // An empty customer-service URL falls back to the app site.
                val url = if (BuildConfig.CUSTOMER_SERVICES_URL.isEmpty()) {
                    BuildConfig.APP_SITE
                } else {
                    BuildConfig.CUSTOMER_SERVICES_URL
                }
                toggleWebFragment(getString(R.string.customer_service), url)
            }

            // 显示测试页面
            icon.setOnLongClickListener(AboutLongClickListener(this@AboutFragment))

            viewModel.run {
                // Every response ends the loading state; null data means the request failed, and
                // its message is shown instead.
                version.observe(viewLifecycleOwner) { info ->
                    dismissLoading()
                    val data = info.data
                    if (data == null) {
                        showToast(info.message)
                        return@observe
                    }
                    // The local build number 338, also shown in the version label, is compared
                    // with the server version; equal or lower counts as up to date.
                    if (338 >= data.version) {
                        // 当前已经是最新版本
                        showToast(getString(R.string.app_newest))
                    } else {
                        // A newer version without a download file is reported as if no update
                        // exists.
                        if (!TextUtils.isEmpty(data.appfile)) {
                            // 提示用户是否需要更新
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(getString(R.string.app_newest_title))
                                .setMessage(data.description)
                                .setNegativeButton(
                                    getString(R.string.sure),
                                    DialogConfirmClickListener(this@AboutFragment, data)
                                )
                                .setPositiveButton(getString(R.string.cancel), null)
                                .show()
                        } else {
                            showToast(getString(R.string.app_newest))
                        }
                    }
                }
                changelog.observe(viewLifecycleOwner) { info ->
                    dismissLoading()
                    val list = info.data
                    if (list == null) {
                        showToast(info.message)
                        return@observe
                    }
                    if (list.isEmpty()) {
                        showToast(getString(R.string.data_empty))
                        return@observe
                    }
                    // Sorts newest first by version; a single entry needs no sorting.
                    if (list.size > 1) {
                        // 需要对列表进行排序
                        list.sortByDescending { it.version }
                    }
                    val dialogBinding = DialogPermissionsBinding
                        .inflate(LayoutInflater.from(requireContext()))
                    val adapter = AppVersionAdapter(list)
                    dialogBinding.rvData.setupLinearList(adapter, requireContext())
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.app_version_log))
                        .setView(dialogBinding.root)
                        .show()
                }
            }
        }
    }

    private fun checkUpdate() {
        viewModel.checkVersion()
    }

    private fun toggleWebFragment(title: String, url: String) {
        // The title and URL reach ContainerActivity as a JSON-serialised WebConfig, passed with
        // the code 200.
        startActivity(ContainerActivity.createIntent(requireContext(), 200, Gson().toJson(WebConfig(title, url))))
    }

    /**
     * Holds the AppVersion shown in the dialog, so the download matches that response.
     */
    private class DialogConfirmClickListener(
        private val fragment: AboutFragment,
        private val data: AppVersion,
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()

            // A null file leaves nothing to download, so the click only closes the dialog.
            val appfile = data.appfile ?: return
            var url = appfile
            // Relative paths are joined onto API_URL, e.g. "files/app.apk" becomes API_URL +
            // "files/app.apk"; http and https links are kept unchanged.
            if (!appfile.startsWith("https://") && !appfile.startsWith("http://")) {
                url = BuildConfig.API_URL + appfile
            }
            fragment.downloadUrl = url
            // Names the file after the app and the server version, e.g. version 340 gives
            // "<APP_NAME>-340.apk" in the cache directory.
            val filePath = PathUtils.resolvePath(FileUtils.cacheDir, "${BuildConfig.APP_NAME}-${data.version}.apk")

            // 开始下载
            fragment.downloadHelper = DownloadManager.startDownload(
                DownloadConfig(url, url, filePath), fragment.lifecycleScope, AboutDownloadListener(fragment, filePath)
            )
            // The URL fills both leading DownloadConfig arguments; the returned helper is stored
            // on the fragment before it starts, so onDestroyView can reach it.
            fragment.downloadHelper?.startDownload()
        }
    }

    override fun onDestroyView() {
        // Stops the job by disposing the helper's disposable and cancelling its URL in
        // DownloadManager, before the base class tears down the view.
        downloadHelper?.disposable?.dispose()
        downloadUrl?.let { DownloadManager.cancelDownload(it) }
        super.onDestroyView()
    }

    companion object
}
