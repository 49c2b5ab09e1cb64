/*
 * Shows the user's stored evidence as a paged list, with category tabs, a search overlay, a
 * multi-select mode for batch delete and upload, and per-item menus. Each evidence list comes from
 * EvidenceViewModel as LiveData. observeData keeps only one list source observed at a time and
 * caches its rows in allTasks so the filter in FilterViewModel can be applied again without
 * reloading. A separate observer copies the category-0 list into searchResults, and searches run
 * over a snapshot of it on the IO dispatcher. Delete, download, recycle and status results come
 * back through view-model LiveData observers, which hide the loading indicator and show toasts.
 * loadContent must run before handleBack, exitSelectionMode or the companion helpers, because they
 * read adapters it creates.
 */
package com.evtevan.evidence.ui.fragment.main

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.ClassifyData
import com.evtevan.evidence.bean.data.EvidenceData
import com.evtevan.evidence.bean.data.UploadInfo
import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.databinding.FragmentCustodyCloudBinding
import com.evtevan.evidence.ui.adapter.ClassifyAdapter
import com.evtevan.evidence.ui.adapter.EvidenceAdapter
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.ui.dialog.DownloadDialog
import com.evtevan.evidence.ui.dialog.UploadDialog
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.FilterViewModel
import com.evtevan.evidence.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.FileUtils
import top.dratevex.common.utils.ShareUtils
import top.dratevex.common.utils.encryption.Md5Utils

/**
 * 存证云
 */
class CustodyCloudFragment : BaseMainFragment<FragmentCustodyCloudBinding>() {

    /**
     * Activity-scoped, so this fragment shares the same instance with other fragments of the host
     * activity; it supplies the current user id and user-change events.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    val mEvidenceViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvidenceViewModel::class.java)
    }

    val mFilterViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FilterViewModel::class.java)
    }

    /**
     * The adapters and helper below are created in loadContent; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEvidenceAdapter: EvidenceAdapter
    lateinit var mSearchAdapter: EvidenceAdapter
    lateinit var mClassifyAdapter: ClassifyAdapter
    lateinit var mQuickAdapterHelper: QuickAdapterHelper
    /**
     * True while a search started from text changes is still running; further keystrokes are
     * ignored until it is cleared on the main thread.
     */
    var searchPending = false
    var searchView: SearchView? = null
    /**
     * Rows searched by the search box, refreshed from the category-0 list whatever category is
     * selected.
     */
    val searchResults = mutableListOf<EvidenceTask>()
    /**
     * Last rows delivered by the observed list source, kept so a filter change can re-filter
     * without a reload.
     */
    val allTasks = mutableListOf<EvidenceTask>()
    /**
     * Source currently observed by observeData; replaced on category, user or filter-type changes.
     */
    var currentTaskData: LiveData<List<EvidenceTask>>? = null

    /**
     * Returns 0 when it consumed the back press, first closing an open search and otherwise
     * leaving selection mode, and returns -1 when it did nothing.
     */
    override fun handleBack(): Int {
        if (searchView != null && !searchView!!.isIconified) {
            clearSearch()
            return 0
        }
        if (mEvidenceAdapter.selectMode) {
            exitSelectionMode()
            return 0
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadContent() {
        binding.apply {
            toolBar.apply {
                inflateMenu(R.menu.custody_cloud_menu)
                // The listener is built with the code 0 for the toolbar menu; the item, category
                // and search lists below use 3, 1 and 2.
                setOnMenuItemClickListener(CustodyCloudListener<Any>(
                    this@CustodyCloudFragment,
                    0
                ))
                val search = menu.findItem(R.id.search)?.actionView
                if (search is SearchView) {
                    searchView = search
                    // Both callbacks return false, so SearchView's default handling still runs
                    // after them.
                    search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String?): Boolean {
                            // A submit always starts a search, even while one started by typing is
                            // still pending.
                            if (query != null) {
                                searchPending = false
                                searchPending = true
                                searchTask(query)
                            }
                            return false
                        }

                        override fun onQueryTextChange(newText: String?): Boolean {
                            if (newText != null) {
                                // Only one search from typing is in flight at a time; text changed
                                // before it finishes does not start another.
                                if (!searchPending) {
                                    searchPending = true
                                    searchTask(newText)
                                }
                            }
                            return false
                        }

                        private fun searchTask(query: String?) {
                            // The snapshot is taken on the main thread, because searchResults is
                            // cleared and refilled by a main-thread observer while the filter runs
                            // on IO.
                            val tasks = searchResults.toList()
                            lifecycleScope.launch(Dispatchers.IO) {
                                // An empty query gives a null list, so the search list is cleared
                                // instead of being filled with every row.
                                val list = if (TextUtils.isEmpty(query)) {
                                    null
                                } else {
                                    // Case-sensitive substring match on md5, hash or title; for
                                    // example, the query "ab" matches a title of "lab note" but
                                    // not one of "AB".
                                    tasks.filter {
                                        it.md5.contains(query!!) ||
                                                it.hash.contains(query) ||
                                                it.title.contains(query)
                                    }.toMutableList()
                                }
                                withContext(Dispatchers.Main) {
                                    searchPending = false
                                    val data = list?.map { EvidenceData(it) }
                                    mSearchAdapter.submitList(data)
                                }
                            }
                        }
                    })
                    // The overlay is shown only while the search field has focus and is hidden
                    // when the field loses focus or is closed.
                    search.setOnQueryTextFocusChangeListener { _, hasFocus ->
                        layoutSearch.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    }
                    search.setOnCloseListener {
                        layoutSearch.visibility = View.GONE
                        // Returning false lets SearchView carry out its default close and
                        // collapse.
                        false
                    }
                }
            }

            mEvidenceAdapter = EvidenceAdapter().apply {
                rvData.setupLinearList(this, requireContext())
                setOnItemClickListener(CustodyCloudListener(
                    this@CustodyCloudFragment,
                    3
                ))
                addOnItemChildClickListener(R.id.btnMore, CustodyCloudMenuItemClickListener(this@CustodyCloudFragment))
            }
            val trailingLoadStateAdapter = LoadStateAdapter().apply {
                setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                    override fun isAllowLoading(): Boolean {
                        // Loading is blocked while a page request is in progress or when the view
                        // model reports no more pages.
                        return !mEvidenceViewModel.loading && mEvidenceViewModel.hasMorePages()
                    }

                    override fun onLoad() {
                        if (isAllowLoading()) {
                            // Asks for the next page of the selected category for the current
                            // user, passing retry = false.
                            mEvidenceViewModel.startList(
                                mViewModel.getCurrentUserId(),
                                retry = false,
                                type = getCurrentClassifyCode(
                                    this@CustodyCloudFragment
                                )
                            )
                        }
                    }

                    override fun onFailRetry() {
                        // A retry after a failed page uses startList's default retry value.
                        mEvidenceViewModel.startList(
                            mViewModel.getCurrentUserId(),
                            type = getCurrentClassifyCode(
                                this@CustodyCloudFragment
                            )
                        )
                    }
                })
            }
            mQuickAdapterHelper = QuickAdapterHelper.Builder(mEvidenceAdapter)
                .setTrailingLoadStateAdapter(trailingLoadStateAdapter)
                .build()

            binding.rvData.adapter = mQuickAdapterHelper.adapter

            // Starts with no footer state; the listLive observer below switches it to NotLoading
            // after each page.
            mQuickAdapterHelper.trailingLoadState = LoadState.None

            // Category tabs pair a label with the funcType code used to query the list: 0 for all,
            // then 200 to 600 in steps of 100.
            val list = mutableListOf(
                ClassifyData(getString(R.string.evidence_all), 0),
                ClassifyData(getString(R.string.func_photograph), 200),
                ClassifyData(getString(R.string.func_webpage), 300),
                ClassifyData(getString(R.string.func_audio_recording), 400),
                ClassifyData(getString(R.string.func_video_recording), 500),
                ClassifyData(getString(R.string.func_screen_recording), 600)
            )

            mClassifyAdapter = ClassifyAdapter(list).apply {
                rvClassify.setupLinearList(this, requireContext())
                setOnItemClickListener(
                    CustodyCloudListener(
                        this@CustodyCloudFragment,
                        1
                    )
                )
            }

            mSearchAdapter = EvidenceAdapter(hideMore = true).apply {
                rvSearch.setupLinearList(this, requireContext())
                setOnItemClickListener(CustodyCloudListener(
                    this@CustodyCloudFragment,
                    2)
                )
            }

            // This observer feeds only the search snapshot; the shown list comes from the separate
            // observeData call below.
            mEvidenceViewModel.getEvidenceList(
                0,
                mViewModel.getCurrentUserId()
            ).observe(viewLifecycleOwner) {
                searchResults.clear()
                if (it != null) {
                    searchResults.addAll(it)
                }
            }

            // 220 of 255 alpha leaves the overlay about 86% opaque, so the list underneath stays
            // faintly visible.
            layoutSearch.setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    CommonUtils.getThemeColor(requireContext(), android.R.attr.colorBackground),
                    220
                )
            )

            // The first shown list is the "all" category (code 0) for the current user.
            observeData(mEvidenceViewModel.getEvidenceList(
                0,
                mViewModel.getCurrentUserId()
            ))

            // 多选模式按钮事件
            btnOperate.setOnClickListener {
                btnOperate.hideView()
                layoutDelete.showView()
                // The post delays the select-all until the current click and layout pass have
                // finished.
                it.post {
                    // Entering selection mode selects every item by default; the user then
                    // deselects the ones to keep.
                    mEvidenceAdapter.items.forEach {
                        (it as EvidenceData).isSelect = true
                    }
                    mEvidenceAdapter.selectMode = true
                    mEvidenceAdapter.notifyDataSetChanged()
                }
            }

            // 多选模式取消按钮事件
            btnCancel.setOnClickListener {
                exitSelectionMode()
            }

            // 多选模式删除按钮事件
            btnDelete.setOnClickListener {
                val adapter = mEvidenceAdapter
                val selectNum = adapter.items.count {
                    (it as EvidenceData).isSelect
                }
                // With nothing selected the button does nothing; no dialog is shown.
                if (selectNum > 0) {
                    val list = adapter.items.filter {
                        (it as EvidenceData).isSelect
                    }.map { (it as EvidenceData).evidence }.toMutableList()
                    showDeleteConfirm(
                        getString(R.string.delete_multi_evidence_tip, selectNum),
                        list
                    ) {
                        // Whichever delete option the user picks, selection mode is left
                        // afterwards; the Boolean result is not used.
                        exitSelectionMode()
                    }
                }
            }

            // 多选模式上传按钮事件
            btnUpload.setOnClickListener {
                val adapter = mEvidenceAdapter
                val list = adapter.items.filter {
                    (it as EvidenceData).isSelect
                }.map { (it as EvidenceData).evidence }.toMutableList()
                // No empty check is needed here; uploadTasks returns early on an empty list.
                uploadTasks(list)
            }

            // On success, data holds the deleted tasks and their local files are removed too; on
            // failure only the message is shown. In both cases the loading indicator is hidden.
            mEvidenceViewModel.deleteLive.observe(viewLifecycleOwner) {
                if (it.data != null) {
                    it.data!!.forEach { task ->
                        FileUtils.deletePath(task.localPath)
                    }
                } else {
                    showToast(it.message)
                }
                dismissLoading()
            }
            mEvidenceViewModel.statueLive.observe(viewLifecycleOwner) {
                showToast(it.message)
            }
            mEvidenceViewModel.listLive.observe(viewLifecycleOwner) {
                // Each page result updates the footer; endOfPaginationReached is true once
                // hasMorePages() reports false.
                mQuickAdapterHelper.trailingLoadState =
                    LoadState.NotLoading(endOfPaginationReached = !mEvidenceViewModel.hasMorePages())
            }

            mEvidenceViewModel.recycleLive.observe(viewLifecycleOwner) {
                dismissLoading()
                showToast(it.message)
            }

            mEvidenceViewModel.downloadLive.observe(viewLifecycleOwner) {
                dismissLoading()
                val info = it.data
                if (info != null) {
                    val URL = info.download.downloadUrl
                    val task = info.evidence
                    // The file is named by the MD5 hex of the task's md5 field plus its suffix, so
                    // the same evidence always downloads to the same draft path.
                    val path = EvidenceSdk.createDraftDir(
                        Md5Utils.md5Hex(task.md5) + "." + task.getSuffix()
                    )
                    DownloadDialog(
                        getString(R.string.download_title),
                        URL,
                        path
                    ) {
                        // The dialog callback checks that the file exists before it records the
                        // path; only after that is the file shared.
                        if (fileExists(path)) {
                            task.localPath = path
                            // Stores the new localPath so that later local deletes can find the
                            // downloaded file.
                            mEvidenceViewModel.update(task)
                            val activity = requireActivity()
                            // Share text is the title and md5 joined by a space.
                            val type = task.title + " " + task.md5
                            val mimeType = ShareUtils.getMimeType(activity, path)
                            // MIME checks run in order image, video, audio; any other type,
                            // including an empty one, falls through to shareAnyFile.
                            when {
                                mimeType.contains("image") -> {
                                    ShareUtils.shareImage(activity, path, type)
                                }
                                mimeType.contains("video") -> {
                                    ShareUtils.shareVideo(activity, path, type)
                                }
                                mimeType.contains("audio") -> {
                                    ShareUtils.shareAudio(activity, path, type)
                                }
                                else -> {
                                    ShareUtils.shareAnyFile(
                                        activity,
                                        path,
                                        type
                                    )
                                }
                            }
                        }
                    }.show(childFragmentManager, "download")
                } else {
                    showToast(it.message)
                }
            }

            // 用户变化后按当前分类重新加载
            mViewModel.dataLiveData.observe(viewLifecycleOwner) {
                // A user change can arrive before loadContent has built the adapters; it is
                // ignored in that case.
                if (!this@CustodyCloudFragment::mEvidenceAdapter.isInitialized) {
                    return@observe
                }
                // If no category item is found at the selected position, nothing is reloaded.
                val item = mClassifyAdapter.getItem(mClassifyAdapter.selectedPosition) as ClassifyData?
                if (item != null) {
                    observeData(mEvidenceViewModel.getEvidenceList(item.funcType, mViewModel.getCurrentUserId()))
                }
            }

            // 筛选条件变化：分类不同则切换分类，否则重新筛选当前列表
            mFilterViewModel.status.observe(viewLifecycleOwner) {
                val data = mClassifyAdapter.items[mClassifyAdapter.selectedPosition]
                val type = mFilterViewModel.filter.taskType
                // When the filter names a different category, the list source switches to it and
                // the matching tab is selected. If no tab has that funcType, the source still
                // switches but the tab selection stays as it was.
                if (type != data.funcType) {
                    observeData(mEvidenceViewModel.getEvidenceList(type, mViewModel.getCurrentUserId()))
                    mClassifyAdapter.items.forEachIndexed { index, classify ->
                        if (classify.funcType == type) {
                            mClassifyAdapter.selectedPosition = index
                            // Returns from the whole observer at the first matching tab, so the
                            // re-filter below is skipped.
                            return@observe
                        }
                    }
                    return@observe
                }
                // Same category: re-apply the filter to the cached rows. The copy is taken so a
                // new emission clearing allTasks does not change the list being filtered.
                updateEvidenceList(this@CustodyCloudFragment, allTasks.toList())
            }
            // Runs after every observer above is registered, so the status it loads reaches
            // statueLive's observer.
            mEvidenceViewModel.loadStatue()
        }
    }

    companion object {
        fun getCurrentClassifyCode(fragment: CustodyCloudFragment): Int {
            // Falls back to 0, the "all" code, when there is no item at the selected position.
            return (fragment.mClassifyAdapter.getItem(fragment.mClassifyAdapter.selectedPosition) as ClassifyData?)?.funcType ?: 0
        }

        fun updateEvidenceList(fragment: CustodyCloudFragment, list: List<EvidenceTask>) {
            // 应用筛选
            fragment.mEvidenceAdapter.submitList(fragment.mFilterViewModel.filter.filterAndSort(list).map { EvidenceData(it) }.toMutableList())
            fragment.binding.loading.visibility = View.GONE
            // The empty state, operate button and count use the unfiltered list; for example, 5
            // rows of which the filter keeps 2 still show a count of 5.
            val empty = list.isEmpty()
            fragment.binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            fragment.binding.btnOperate.visibility = if (empty) View.INVISIBLE else View.VISIBLE
            fragment.binding.tvNum.text = fragment.getString(R.string.evidence_num, list.size)
        }
    }

    override fun refreshData() {

    }

    fun clearSearch() {
        searchView?.let {
            // Clears the text without submitting, then collapses the view; the empty query change
            // reaches onQueryTextChange, which clears the search list.
            it.setQuery("", false)
            it.clearFocus()
            it.isIconified = true
        }
        binding.toolBar.navigationIcon = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun exitSelectionMode() {
        mEvidenceAdapter.apply {
            items.forEach {
                (it as EvidenceData).isSelect = false
            }
            selectMode = false
            notifyDataSetChanged()
            binding.layoutDelete.hideView()
            // The operate button comes back only when there are rows to select.
            if (items.isNotEmpty()) {
                binding.btnOperate.showView()
            }
        }
    }

    fun showDeleteConfirm(message: String, tasks: List<EvidenceTask>, callback: ((Boolean) -> Unit)?) {

        // The neutral and negative buttons each get a DeleteConfirmClickListener for the same
        // tasks and callback, with the constructor arguments in a different order. The positive
        // button has no listener, so it only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.delete_evidence_title))
            .setMessage(message)
            .setNeutralButton(getString(R.string.delete_evidence_completely), DeleteConfirmClickListener(tasks , this , callback))
            .setNegativeButton(getString(R.string.sure), DeleteConfirmClickListener(this , tasks  , callback))
            .setPositiveButton(getString(R.string.cancel), null)
            .show()
    }

    fun uploadTasks(tasks: List<EvidenceTask>) {
        // An empty selection hides any loading indicator and opens no dialog.
        if (tasks.isEmpty()) {
            dismissLoading()
            return
        }

        // Only tasks not yet uploaded go to the dialog, each paired with an Upload built from its
        // hash.
        UploadDialog(tasks.filter { !it.isUpload() }.map { UploadInfo(it, Upload(it.hash)) }
            .toMutableList())
            .show(childFragmentManager, "upload")
    }

    /**
     * Deletes the tasks' local files off the main thread; the task hides the loading again.
     */
    fun deleteLocal(tasks: List<EvidenceTask>, callback: (() -> Unit)?) {
        // Shown here and hidden by CustodyCloudDeleteLocalTask on the main thread after the files
        // are deleted.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // The task works on a copy of the list, so later changes to the caller's list do not
            // affect the deletion.
            CustodyCloudDeleteLocalTask(tasks.toMutableList(), this@CustodyCloudFragment, callback).run()
        }
    }

    /**
     * 观察新的数据源，并移除旧的观察者
     */
    fun observeData(newData: LiveData<List<EvidenceTask>>) {
        // Removes every observer this view lifecycle registered on the old source, so only one
        // source writes allTasks and the adapter.
        currentTaskData?.removeObservers(viewLifecycleOwner)
        currentTaskData = newData
        newData.observe(viewLifecycleOwner) { tasks ->
            tasks?.let {
                allTasks.clear()
                allTasks.addAll(it)
                updateEvidenceList(this, it)
            }
        }
    }

}
