/*
 * Shows the log files found in the cache directory as a list, newest first, in a fragment with a
 * toolbar whose back arrow closes the activity. loadContent sets up the toolbar and adapter, then
 * calls initLog once and again each time the view model's logResult emits. initLog reads the files
 * on the IO dispatcher and hands the finished list to the adapter on the main thread.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.LogInfo
import com.evtevan.evidence.databinding.FragmentLogBinding
import com.evtevan.evidence.ui.activity.LogFileFilter
import com.evtevan.evidence.ui.adapter.LogAdapter
import com.evtevan.evidence.viewmodel.LogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.NavigationClickListener
import java.io.File
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.utils.PathUtils

class LogCatFragment : BaseViewBindingFragment<FragmentLogBinding>() {
    /**
     * Assigned in loadContent before initLog first runs, so initLog must not be called earlier.
     */
    lateinit var mLogAdapter: LogAdapter
    val mLogViewModel: LogViewModel by lazy {
        ViewModelProvider(this).get(LogViewModel::class.java)
    }

    companion object {}

    override fun loadContent() {
        binding.apply {
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.menu_log)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }

            val recyclerView = layoutRecycler.rvData
            mLogAdapter = LogAdapter()
            recyclerView.setupLinearList(mLogAdapter, requireContext())
            // Both the click and long-click listeners get this fragment.
            mLogAdapter.setOnItemClickListener(LogItemListener(this@LogCatFragment))
            mLogAdapter.setOnItemLongClickListener(NavigationClickListener(this@LogCatFragment))
            // Pull-to-refresh is off, so the list reloads only through logResult.
            layoutRecycler.swipeRefresh.isEnabled = false
        }

        // The emitted value is not used; any emission just rescans the directory.
        mLogViewModel.logResult.observe(viewLifecycleOwner) {
            initLog()
        }

        initLog()
    }

    private fun initLog() {
        lifecycleScope.launch(Dispatchers.IO) {
            val logList = ArrayList<LogInfo>()
            if (fileExists(PathUtils.cachePath)) {
                // The listFiles result may be null, so a directory read that fails leaves the list
                // empty.
                val logFiles = File(PathUtils.cachePath!!).listFiles(LogFileFilter(1))
                logFiles?.forEach { file ->
                    val size = file.length() / 1024f
                    // uploaded logs are marked by their file name prefix
                    val (name, isUpload) = if (file.name.startsWith("upload")) {
                        // Drops the six-letter prefix and the character after it, so the name
                        // shown starts at index 7.
                        file.name.substring(7) to true
                    } else {
                        file.name to false
                    }
                    logList.add(
                        LogInfo(
                            name,
                            file.canonicalPath,
                            size.formatFloat(2) + "K",
                            isUpload,
                            file.lastModified()
                        )
                    )
                }
            }
            // Sorts by lastModified with the largest value first, so the most recent file leads
            // the list.
            if (logList.size > 1) {
                logList.sortByDescending {
                    it.time
                }
            }
            // The adapter and views are touched only on the main thread, after the list is
            // complete.
            withContext(Dispatchers.Main) {
                mLogAdapter.submitList(logList)
                binding.layoutRecycler.apply {
                    loading.visibility = View.GONE
                    // The loading indicator is hidden in every case, and the empty text appears
                    // only when no files were found.
                    tvEmpty.visibility = if (logList.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
