/*
 * Shows the user's share links in a paged list with pull-to-refresh, a trailing load-more footer,
 * and copy, share and delete buttons on each item. loadContent sets up the toolbar and wraps
 * ShareAdapter in a QuickAdapterHelper with a trailing load-state adapter. It then observes
 * ShareViewModel's listResult and deleteResult and requests the first page. The firstLoad flag
 * links the refresh listener, the load-more check and the list observer: the first result after a
 * start or a refresh replaces the list, and later results append to it.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.bean.response.ShareInfo
import com.evtevan.evidence.databinding.FragmentShareManagerBinding
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.ui.adapter.ShareAdapter
import com.evtevan.evidence.viewmodel.ShareViewModel
import java.util.Locale
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.utils.DateTimeUtils

class ShareManagerFragment : BaseViewBindingFragment<FragmentShareManagerBinding>() {

    lateinit var mShareAdapter: ShareAdapter
    /**
     * The view model is scoped to this fragment and is created lazily on first access.
     */
    val mShareViewModel: ShareViewModel by lazy {
        ViewModelProvider(this)[ShareViewModel::class.java]
    }

    lateinit var mQuickAdapterHelper: QuickAdapterHelper

    /**
     * Stays true from creation, and again after each swipe refresh, until a successful list result
     * is handled. While it is true, load-more is blocked and the next result replaces the list.
     */
    var firstLoad = true

    override fun loadContent() {
        binding.run {
            val act = requireActivity()
            if (act is AppCompatActivity) {
                act.setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.share)
                toolBar.setNavigationOnClickListener { requireActivity().finish() }
                act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            layoutRecycler.run {
                mShareAdapter = ShareAdapter()
                val loadStateAdapter = LoadStateAdapter()
                loadStateAdapter.invokeLoadMore()
                loadStateAdapter.setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun onLoad() {
                        // onLoad repeats the isAllowLoading check, so a footer trigger during the
                        // first load, while a request is in flight, or after the last page does
                        // nothing.
                        if (isAllowLoading()) {
                            mShareViewModel.list(false)
                        }
                    }

                    override fun onFailRetry() {
                        mShareViewModel.list(true)
                    }

                    // All three conditions must hold; a single false one keeps the footer from
                    // requesting another page.
                    override fun isAllowLoading(): Boolean {
                        // 第一次请求不显示加载更多
                        // 正在加载不显示加载更多
                        // 没有更多数据不显示加载更多
                        return !firstLoad
                                && !mShareViewModel.loading
                                && mShareViewModel.hasMorePages()
                    }
                })

                // 添加 尾部加载更多 的适配器
                mQuickAdapterHelper =
                    QuickAdapterHelper.Builder(mShareAdapter)
                        .setTrailingLoadStateAdapter(loadStateAdapter)
                        .build()
                // 适配器添加到RecyclerView
                rvData.adapter = mQuickAdapterHelper.adapter
                // 初始化隐藏footview
                mQuickAdapterHelper.trailingLoadState = LoadState.None
                rvData.setupLinearList(mQuickAdapterHelper.adapter, requireContext())

                // 复制链接
                mShareAdapter.addOnItemChildClickListener(R.id.btnCopy) { adp, _, pos ->
                    val item = adp.getItem(pos)
                    // The button only acts when the item at that position is a ShareInfo;
                    // otherwise the tap is ignored.
                    if (item is ShareInfo) {
                        val clipboard = requireContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, buildShareContent(item)))
                    }
                }
                // 分享
                mShareAdapter.addOnItemChildClickListener(R.id.btnShare) { adp, _, pos ->
                    val item = adp.getItem(pos)
                    if (item is ShareInfo) {
                        val intent = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, buildShareContent(item))
                        startActivity(Intent.createChooser(intent, getString(R.string.share)))
                    }
                }
                // 删除此项
                mShareAdapter.addOnItemChildClickListener(R.id.btnDel) { adp, _, pos ->
                    mShareViewModel.del(adp.getItem(pos) as ShareInfo)
                }

                // Setting firstLoad before requesting makes the result replace the whole list and
                // scroll back to the top.
                swipeRefresh.setOnRefreshListener {
                    firstLoad = true
                    mShareViewModel.list(true)
                }
            }

            // 观察获取分享列表数据
            mShareViewModel.listResult.observe(viewLifecycleOwner) { info ->
                val list = info.data
                if (list != null) {
                    if (firstLoad) {
                        // 首次加载替换整个列表
                        mShareAdapter.submitList(
                            list,
                            Runnable { layoutRecycler.rvData.scrollToPosition(0) }
                        )
                    } else {
                        // 后续加载更多追加到列表
                        mShareAdapter.addAll(list)
                    }
                    // addAll runs before this check, so items already includes the new page. For
                    // example, a refresh that returns an empty list shows the empty view. A
                    // load-more that returns nothing while 20 rows are listed keeps it hidden.
                    finishLoading(list.isEmpty() && (firstLoad || mShareAdapter.items.isEmpty()))
                } else {
                    // On failure the empty view appears only if nothing is listed. The footer is
                    // set to its end state so no further pages are requested. The early return
                    // leaves firstLoad unchanged, so after a failed first load the next result
                    // still replaces the list.
                    finishLoading(mShareAdapter.items.isEmpty())
                    showToast(info.message)
                    mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                    return@observe
                }

                // 更新尾部加载状态
                mQuickAdapterHelper.trailingLoadState =
                    LoadState.NotLoading(!mShareViewModel.hasMorePages())
                firstLoad = false
            }

            // 观察删除单项
            mShareViewModel.deleteResult.observe(viewLifecycleOwner) { info ->
                val item = info.data
                if (item != null) {
                    // The item is removed by equality on a copy of the current items, and the copy
                    // is submitted. If no equal item exists, the same contents are resubmitted.
                    val ls = mShareAdapter.items.toMutableList()
                    ls.remove(item)
                    mShareAdapter.submitList(ls, null)
                } else {
                    showToast(info.message)
                }
            }

            mShareViewModel.list(true)
        }
    }

    /**
     * Runs after every list result, success or failure, to stop the refresh spinner, hide the
     * loading view and toggle the empty text.
     */
    private fun finishLoading(empty: Boolean) {
        binding.layoutRecycler.run {
            swipeRefresh.isRefreshing = false
            loading.hideView()
            tvEmpty.setVisibility(if (empty) View.VISIBLE else View.GONE)
        }
    }

    fun buildShareContent(item: ShareInfo): String {
        // The link is the configured server base followed by the verification path, with this
        // item's linkId as the query value.
        val url = Configuration.serverUrl("https://share.example/") + "verification/index?linkId=${item.linkId}"
        return getString(
            R.string.share_content_1,
            item.data.name,
            (item.data.size / 1024).run {
                if (this > 10f) String.format(Locale.getDefault(), "%.2fGB", item.data.size / 1024f)
                else item.data.size.formatFloat(2) + "MB"
            },
            DateTimeUtils.formatDefault(item.data.createtime),
            url
        )
    }

    companion object

}
