/*
 * Shows a paged list from the activity-scoped JustViewModel below five help images copied from
 * assets into the cache. loadContent wraps a JustAdapter in a QuickAdapterHelper with a load-more
 * footer, appends each page the view model emits, and then starts the first load. The images are
 * prepared on an IO coroutine. Only after that does the RecyclerView receive the combined adapter
 * and the loading view get hidden.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.evtevan.evidence.databinding.FragmentJustCloudBinding
import com.evtevan.evidence.ui.adapter.JustAdapter
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.ui.adapter.PdfAdapter
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.viewmodel.JustViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.setupLinearList

class JustCloudFragment : BaseMainFragment<FragmentJustCloudBinding>() {

    companion object {
    }

    val viewModel: JustViewModel by lazy {
        ViewModelProvider(requireActivity()).get(JustViewModel::class.java)
    }

    lateinit var mQuickAdapterHelper: QuickAdapterHelper

    override fun loadContent() {
        val justAdapter = JustAdapter()
        mQuickAdapterHelper = QuickAdapterHelper.Builder(justAdapter).setTrailingLoadStateAdapter(
            LoadStateAdapter().apply { setOnLoadMoreListener(JustCloudTrailingListener(this@JustCloudFragment)) }
        ).build()
        // 观察列表数据
        viewModel.list.observe(viewLifecycleOwner) {
            // addAll appends, so each emission adds a page; null data adds nothing but still
            // updates the footer.
            it.data?.let { list -> justAdapter.addAll(list) }
            // When hasMorePages is false, endReached is true, so the footer shows the end and
            // stops asking for more.
            mQuickAdapterHelper.trailingLoadState =
                LoadState.NotLoading(!viewModel.hasMorePages())
        }


        val assetManager = requireContext().assets
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val imagePaths = mutableListOf<String>()
            (1..5).forEach { index ->
                val fileName = "help2_${index}.jpg"
                val cachePath = FileUtils.getCachePath(fileName)
                // Copies only when absent; for example, index 3 copies help/3.jpg to the cache
                // path for help2_3.jpg.
                if (isFileMissing(cachePath)) {
                    val currentSourceResource = "help/${index}.jpg"
                    top.dratevex.common.utils.FileUtils.copyAsset(assetManager, currentSourceResource, cachePath)
                }
                imagePaths.add(cachePath)
            }
            withContext(Dispatchers.Main) {
                val imageAdapter = PdfAdapter(imagePaths)
                // The help pictures come first, then the notarization list and its footer.
                mQuickAdapterHelper.addBeforeAdapter(imageAdapter)
                // The list stays blank until all five images are ready, even if pages have already
                // arrived.
                binding.rvData.setupLinearList(mQuickAdapterHelper.adapter, requireContext())
                binding.tvEmpty.visibility = View.GONE
                binding.loading.hideView()
            }
        }
        viewModel.listItems(false)
    }

    override fun refreshData() {
        // Only scrolls to the top; nothing is reloaded.
        binding.rvData.scrollToPosition(0)
    }
}
