package com.evtevan.evidence.ui.fragment.main

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.evtevan.evidence.databinding.FragmentJustCloudBinding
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

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; first access needs the fragment attached.
     */
    val viewModel: JustViewModel by lazy {
        ViewModelProvider(requireActivity()).get(JustViewModel::class.java)
    }

    lateinit var mQuickAdapterHelper: QuickAdapterHelper

    override fun loadContent() {
        // 观察列表数据
        viewModel.list.observe(viewLifecycleOwner) {
            // The footer reports the end of the list once hasMorePages() is false.
            mQuickAdapterHelper.trailingLoadState =
                LoadState.NotLoading(!viewModel.hasMorePages())
        }


        // Asset copying does file I/O, so it runs on the IO dispatcher rather than the main
        // thread.
        this.lifecycleScope.launch(Dispatchers.IO) {
            val imagePaths = mutableListOf<String>()
            (1..5).forEach { index ->
                val fileName = "help2_${index}.jpg"
                val cachePath = FileUtils.getCachePath(fileName)
                // Copy only when the cached file is absent, so later loads reuse the five cached
                // images.
                if (isFileMissing(cachePath)) {
                    val currentManager = requireContext().assets
                    val currentSourceResource = "help/${index}.jpg"
                    top.dratevex.common.utils.FileUtils.copyAsset(currentManager, currentSourceResource, cachePath)
                }
                imagePaths.add(cachePath)
            }
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                val imageAdapter = PdfAdapter(imagePaths)
                binding.rvData.setupLinearList(imageAdapter, requireContext())
                binding.tvEmpty.visibility = View.GONE
                binding.loading.hideView()
            }
        }
    }

    override fun refreshData() {
        // Refresh only scrolls back to the top; it does not reload data.
        binding.rvData.scrollToPosition(0)
    }
}
