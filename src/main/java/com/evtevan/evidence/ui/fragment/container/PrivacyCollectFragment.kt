/*
 * Shows a fixed, in-code list of personal-data collection entries in a pull-to-refresh list, with
 * a toolbar that closes the hosting activity. loadContent sets up the toolbar, creates the
 * adapter, wires the item click and the refresh listener, and then does the first load. Each load,
 * the first one and every refresh, rebuilds the same entries, submits them to the adapter and then
 * hides the loading and refresh indicators.
 */
package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.PrivacyInfo
import com.evtevan.evidence.bean.data.WebConfig
import com.evtevan.evidence.databinding.FragmentPrivacyCollectBinding
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.adapter.PrivacyAdapter
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.setupLinearList

/**
 * App隐私-目的信息
 */
class PrivacyCollectFragment : BaseViewBindingFragment<FragmentPrivacyCollectBinding>() {
    companion object {}

    /**
     * Assigned only in loadContent, so calling loadPrivacyInfo before loadContent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPrivacyAdapter: PrivacyAdapter

    override fun loadContent() {
        binding.run {

            (requireActivity() as? AppCompatActivity)?.let { appCompatActivity ->
                appCompatActivity.setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.privacy_collect)
                // Tapping the navigation icon finishes the whole hosting activity instead of
                // popping a fragment.
                toolBar.setNavigationOnClickListener { requireActivity().finish() }
                // Shows the up arrow, whose taps reach the listener set above.
                appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            layoutRecycler.run {
                val rv = rvData
                mPrivacyAdapter = PrivacyAdapter()
                rv.setupLinearList(mPrivacyAdapter, requireContext())

                // Opens the detail page for entries that carry third-party privacy info
                mPrivacyAdapter.addOnItemChildClickListener(R.id.tvPrivacy) { adapter, _, position ->
                    val itemData = adapter.items.getOrNull(position)
                    // getOrNull guards against a stale position. Entries missing either the company
                    // or the URL ignore the click.
                    if (itemData != null && !itemData.company.isNullOrBlank() && !itemData.privacyUrl.isNullOrBlank()) {
                        // The detail is the SDK's privacy page in the web container (type 200).
                        startActivity(ContainerActivity.createIntent(requireContext(), 200,
                            Gson().toJson(WebConfig(itemData.name, itemData.privacyUrl))))
                    }
                }

                // Every pull calls loadPrivacyInfo again, which submits an identical hard-coded
                // list, so a refresh never changes the content.
                swipeRefresh.setOnRefreshListener(refreshListener())
                // Runs only after mPrivacyAdapter is assigned, which the lateinit field requires.
                loadPrivacyInfo()
            }
        }
    }

    /**
     * Six entries pass three arguments and two pass seven. The tvPrivacy click handler opens a
     * page only for entries whose company and privacyUrl are non-blank.
     */
    fun loadPrivacyInfo() {
        val list = mutableListOf<PrivacyInfo>()

        list.add(PrivacyInfo("手机号",
            "注册和登录账号、绑定手机号时",
            "作为唯一识别标识，用户可以通过手机号注册登录认证账户"))
        list.add(PrivacyInfo("设备信息",
            "安全运行与风控验证、兼容性判断",
            "APP安全运行与风控控制、兼容性判断"))
        list.add(PrivacyInfo("地理信息",
            "拍照、网页、录音、录像、录屏取证",
            "取证需要记录取证地理位置"))
        list.add(PrivacyInfo("剪切板 ",
            "复制取证信息、费用订单号等",
            "帮助用户便捷复制信息到剪贴板"))
        list.add(PrivacyInfo("网络信息",
            "安全运行、取证环境判断",
            "APP安全运行、取证环境控制"))
        list.add(PrivacyInfo("媒体信息",
            "头像选择、认证选择营业执照",
            "用户上传头像、实名认证时选择营业执照"))
        list.add(PrivacyInfo("阿里云金融级实人认证",
            "用户实名认证",
            "实名认证时验证实名信息",
            "杭州阿里云智能科技有限公司",
            "设备基础信息(制造商、品牌、内核、传感器列表、CPU等)、设备标识信息(Android ID、OAID、IDFV)、设备网络信息(BSSID、SSID、运营商信息、网络类型)、设备应用信息(SDK宿主APP信息)",
            "https://help.aliyun.com/zh/viapi/?spm=a2c4g.11186623.0.0.59a644ceJ0QGml",
            "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202107262025_59651.html?spm=a2c4g.11186623.0.0.50f12483w9rCKM",
            ))
        list.add(PrivacyInfo("Bugly",
            "记录应用奔溃等信息",
            "应用奔溃时上传日志",
            "深圳市腾讯计算机系统有限公司",
            "手机型号、手机品牌、Android系统版本、Android系统api等级、厂商系统版本、cpu架构类型、设备是否root、磁盘空间占用大小、sdcard空间占用大小、内存空间占用大小、网络类型、应用当前正在运行的进程名和PID",
            "https://bugly.qq.com/",
            "https://privacy.qq.com/document/preview/fc748b3d96224fdb825ea79e132c1a56"
        ))

        // submitList replaces whatever list the adapter held before.
        mPrivacyAdapter.submitList(list)
        // With eight entries always added, isEmpty is false here, so the empty text stays hidden.
        showEmptyIcon(list.isEmpty())
    }

    /**
     * Ends every load by hiding the loading view and stopping the refresh spinner; without the
     * last step a pull would spin forever.
     */
    private fun showEmptyIcon(isShow: Boolean) {
        binding.layoutRecycler.run{
            loading.isVisible = false
            tvEmpty.isVisible = isShow
            swipeRefresh.isRefreshing = false
        }
    }

    /**
     * A new listener is built on each call.
     */
    private fun refreshListener() = SwipeRefreshLayout.OnRefreshListener {
        loadPrivacyInfo()
    }
}
