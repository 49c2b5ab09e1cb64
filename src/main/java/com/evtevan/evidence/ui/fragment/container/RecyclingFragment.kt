/*
 * Shows the recycling station list. The fragment sets up its toolbar and menu, a list adapter with
 * a load-more footer and pull-to-refresh, then observes the deleted tasks that the local database
 * holds for the current user and redraws the list from them. Paging requests go through the view
 * model, whose list, delete and restore results update the footer, remove local files or show a
 * message. A select mode toggled from the menu shows the bottom action bar; it is left on back
 * press or when the list becomes empty. Other listener classes receive the fragment and call its
 * public members.
 */
package com.evtevan.evidence.ui.fragment.container

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceData
import com.evtevan.evidence.databinding.FragmentRecyclingBinding
import com.evtevan.evidence.ui.adapter.EvidenceAdapter
import com.evtevan.evidence.ui.adapter.LoadStateAdapter
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import com.evtevan.user.entry.UserSdk
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.FileUtils

/**
 * describe：回收站页面
 */
class RecyclingFragment : BaseViewBindingFragment<FragmentRecyclingBinding>(), MenuProvider {

    /**
     * Scoped to this fragment, so listeners given the fragment share one view model instance with
     * the observers set up here.
     */
    val mEvidenceViewModel by lazy {
        ViewModelProvider(this)[EvidenceViewModel::class.java]
    }

    /**
     * Both are set in loadContent; anything that reads them earlier, such as handleBack or the
     * menu providers, would throw.
     */
    lateinit var mQuickAdapterHelper: QuickAdapterHelper
    lateinit var mEvidenceAdapter: EvidenceAdapter

    /**
     * Assigned when onCreateMenu inflates the menu; the visibility provider reads it and is
     * registered after this fragment, so it runs after the item exists.
     */
    lateinit var mOperateMenu: MenuItem

    /**
     * Second provider whose only job is hiding the operate item while the list is empty; it
     * handles no item selections.
     */
    private val mOperateVisibilityProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            mOperateMenu.isVisible = mEvidenceAdapter.items.isNotEmpty()
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return false
        }
    }

    /**
     * Leaving select mode takes priority over normal back handling; 0 is returned in that case and
     * -1 otherwise.
     */
    override fun handleBack(): Int {
        return if (mEvidenceAdapter.selectMode) {
            setEditMode(false)
            0
        } else
            -1
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadContent() {
        //初始化toolbar
        if (requireActivity() is AppCompatActivity) {
            val activity = requireActivity() as AppCompatActivity

            // The toolbar becomes the support action bar before the menu provider is added, so the
            // inflated menu appears on it.
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.menu_recycling_station)
            binding.toolBar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            // Tied to the view lifecycle, so the provider is removed when the view is destroyed.
            requireActivity().addMenuProvider(this, viewLifecycleOwner)
            //设置支持返回栈
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        //初始化recycler
        mEvidenceAdapter = EvidenceAdapter(false) {
            // Called by the adapter when the selection changes, so the select-all button text
            // stays in step.
            updateSelectAllText()
        }
        binding.layoutRecycler.rvData.setupLinearList(
            mEvidenceAdapter, requireContext()
        )
        //进入检材界面
        mEvidenceAdapter.setOnItemClickListener(RecyclingFragmentListener(this))
        //更多操作
        @Suppress("UNCHECKED_CAST")
        mEvidenceAdapter.addOnItemChildClickListener(
            R.id.btnMore,
            ItemChildClickHandler(this, 1) as BaseQuickAdapter.OnItemChildClickListener<EvidenceData>
        )
        //添加加载状态
        val loadStateAdapter = LoadStateAdapter().apply {
            // Decides whether reaching the end of the list loads a page: never during a
            // pull-to-refresh, otherwise only while the view model reports more pages.
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean {
                    return if (binding.layoutRecycler.swipeRefresh.isRefreshing) {
                        false
                    } else {
                        mEvidenceViewModel.hasMorePages()
                    }
                }

                override fun onLoad() {
                    // Fetches the next recycled page, falling back to user "0" when nobody is
                    // logged in; retry is false here and left at its default in onFailRetry.
                    mEvidenceViewModel.startList(UserSdk.getLoggedUser()?.userId ?: "0", recycle = true, retry = false)
                }

                override fun onFailRetry() {
                    mEvidenceViewModel.startList(UserSdk.getLoggedUser()?.userId ?: "0", recycle = true)
                }
            })
        }
        //设置适配器
        mQuickAdapterHelper = QuickAdapterHelper.Builder(mEvidenceAdapter)
            .setTrailingLoadStateAdapter(loadStateAdapter)
            .build()
        // The helper's combined adapter goes to the RecyclerView, not the bare item adapter, so
        // the footer shows after the items.
        binding.layoutRecycler.rvData.adapter = mQuickAdapterHelper.adapter

        // No footer state until the first list result arrives.
        mQuickAdapterHelper.trailingLoadState = LoadState.None

        //设置刷新控件
        binding.layoutRecycler.swipeRefresh.setOnRefreshListener(RecyclingFragmentListener(this))
        //设置按钮监听
        binding.btnSelectAll.setOnClickListener(RecyclingFragmentClickListener(this, 1))
        binding.btnDelete.setOnClickListener(RecyclingFragmentClickListener(this, 2))
        binding.btnRestore.setOnClickListener(RecyclingFragmentClickListener(this, 3))

        mEvidenceViewModel.run {
            val userId = UserSdk.getLoggedUser()?.userId ?: "-1"
            // Paging state is reset before observing and loading, so each visit starts again from
            // page 1.
            lastPage = -1
            currentPage = 1

            //监听本地数据库变化
            DataBaseRepository.getDatabase().getEvidenceDao().getDeleteAll(userId).observe(viewLifecycleOwner) { tasks ->
                tasks?.let {
                    // The list is always built from this database query and not from the network
                    // result; each emission replaces the whole list with wrapped tasks.
                    mEvidenceAdapter.submitList(tasks.map {
                        EvidenceData(it)
                    })

                    // Any emission, including an empty one, ends both the initial spinner and the
                    // refresh indicator.
                    binding.layoutRecycler.loading.visibility = View.GONE
                    val isEmpty = it.isEmpty()
                    binding.layoutRecycler.swipeRefresh.isRefreshing = false
                    binding.layoutRecycler.tvEmpty.visibility =
                        if (isEmpty) View.VISIBLE else View.GONE

                    // Rebuilds the options menu so the operate item's visibility matches the new
                    // item count.
                    requireActivity().invalidateOptionsMenu()
                    //重新选择菜单
                    requireActivity().removeMenuProvider(mOperateVisibilityProvider)
                    requireActivity().addMenuProvider(mOperateVisibilityProvider, viewLifecycleOwner)
                    //如果没有数据时就关闭多选模式
                    if (isEmpty) {
                        // Select mode is dropped so the action bar does not stay open with nothing
                        // to act on.
                        setEditMode(false)
                    }
                }
            }
            //永久删除后清理本地文件
            deleteLive.observe(viewLifecycleOwner) {
                // Non-null data means the permanent delete succeeded, and each returned task's
                // local file is removed; null data shows the message instead.
                it.data?.forEach {
                    FileUtils.deletePath(it.localPath)
                }?:run {
                    showToast(it.message)
                }
                // The loading dialog closes in both cases.
                dismissLoading()
            }
            listLive.observe(viewLifecycleOwner) {
                // NotLoading(true) marks the end of the list once no pages remain, which stops
                // further load requests.
                mQuickAdapterHelper.trailingLoadState = LoadState.NotLoading(!hasMorePages())
            }
            //恢复
            recycleLive.observe(viewLifecycleOwner) {
                // Restore results only close the loading dialog and report the message; the list
                // itself updates through the database observer above.
                dismissLoading()

                showToast(it.message)
            }

            //根据userId获取回收站数据
            startList(
                UserSdk.getLoggedUser()?.userId ?: "0",
                recycle = true
            )
        }
    }

    /**
     * 根据是否全选，更新文字
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectAllText() {
        // With 3 of 3 items selected the button offers to cancel, and with 2 of 3 it offers select
        // all; an empty list counts as all selected (0 == 0).
        val selectedCount = mEvidenceAdapter.items.count { it.isSelect }
        binding.btnSelectAll.setText(
            if (selectedCount == mEvidenceAdapter.items.size)
                getText(R.string.select_all_cancel)
            else
                getText(R.string.select_all)
        )
    }

    fun setEditMode(select: Boolean) {
        // Every row's look depends on the mode, so the whole list is redrawn.
        mEvidenceAdapter.selectMode = select
        mEvidenceAdapter.notifyDataSetChanged()
        if (mEvidenceAdapter.selectMode)
            binding.layoutMenu.showView()
        else {
            // Turning select mode off also clears every item's isSelect flag and redraws again so
            // no checked state remains; turning it on keeps the existing flags.
            binding.layoutMenu.hideView()
            mEvidenceAdapter.items.forEach {
                it.isSelect = false
            }
            mEvidenceAdapter.notifyDataSetChanged()
        }
    }

    /*---------------------------------------------
      |               Menu 菜单
      --------------------------------------------->
    */

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Runs each time the menu is rebuilt, so mOperateMenu always points to the item in the
        // current menu.
        menuInflater.inflate(R.menu.recycler_menu, menu)
        mOperateMenu = menu.findItem(R.id.operate)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The operate item toggles select mode and is marked handled; other items return false and
        // are left to other providers.
        return when (menuItem.itemId) {
            R.id.operate -> {
                setEditMode(!mEvidenceAdapter.selectMode)
                true
            }
            else -> false
        }
    }
    /*---------------------------------------------
      |               End
      --------------------------------------------->
    */

    companion object
}
