/*
 * Shows sub-accounts in a swipe-to-refresh list, with a toolbar add action capped by the logged
 * user's allowed count. Loading and changes go through SubaccountViewModel: listSubaccount fills
 * listData, and delete and rule calls answer through deleteData and ruleData. Each of these is
 * observed here to update the adapter and the empty view. Adding and editing both use
 * mSubaccountLauncher, which registerLaunchers must set before loadContent or the menu touch it.
 * The fragment is itself a menu provider, and each list result also adds a second provider that
 * sets the add item's visibility.
 */
package com.evtevan.evidence.ui.fragment.container

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter4.BaseQuickAdapter
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentSubAccountBinding
import com.evtevan.user.bean.response.SubAccount
import com.evtevan.user.entry.UserSdk
import com.evtevan.evidence.ui.adapter.SubAccountAdapter
import com.evtevan.evidence.ui.contract.SubaccountContract
import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.evidence.viewmodel.SubaccountViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.setupLinearList

class SubAccountFragment : BaseViewBindingFragment<FragmentSubAccountBinding>(), MenuProvider {
    override fun registerLaunchers() {
        // The contract takes a String? input: null opens an empty add form (see
        // onMenuItemSelected), and a JSON account opens the edit form (see
        // SubAccountMenuClickListener).
        mSubaccountLauncher = registerForActivityResult(SubaccountContract(), SubAccountFragmentListener(this))
    }

    lateinit var mSubaccountLauncher: ActivityResultLauncher<String?>
    /**
     * Lazily created on first use and scoped to this fragment, so the observers and listeners
     * share one instance.
     */
    val mViewModel by lazy { ViewModelProvider(this)[SubaccountViewModel::class.java] }
    /**
     * Set from outside this file and only read here, to close the sheet once a delete succeeds.
     */
    var catFragment: CatFragment? = null
    override fun loadContent() {
        with(binding) {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                with(activity) {
                    setSupportActionBar(toolBar)
                    toolBar.title = getString(R.string.menu_sub_account)
                    toolBar.setNavigationOnClickListener(
                        FragmentFinishClickListener(
                            this@SubAccountFragment,
                            12
                        )
                    )
                    // Bound to viewLifecycleOwner, so the provider is removed when the view is
                    // destroyed and is not added twice on re-creation.
                    addMenuProvider(this@SubAccountFragment, viewLifecycleOwner)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }

            with(layoutRv) {
                mSubAccountAdapter = SubAccountAdapter()
                rvData.setupLinearList(mSubAccountAdapter, requireContext())
                mSubAccountAdapter.setOnItemClickListener(SubAccountFragmentListener(this@SubAccountFragment))
                mSubAccountAdapter.addOnItemChildClickListener(
                    R.id.btnMore,
                    ItemChildClickHandler(this@SubAccountFragment, 2) as BaseQuickAdapter.OnItemChildClickListener<SubAccount>
                )
                with(swipeRefresh) {
                    setOnRefreshListener(SubAccountFragmentListener(this@SubAccountFragment))
                }

            }

            with(mViewModel) {
                listData.observe(viewLifecycleOwner) {
                    // Only code 1 fills the list. A null data becomes an empty list, so the empty
                    // text shows. Any other code also shows the empty text.
                    if (it.code == 1) {
                        val data = it.data?.toMutableList() ?: mutableListOf()
                        mSubAccountAdapter.submitList(data)
                        updateLoadingState(data.isEmpty())
                        requireActivity().invalidateOptionsMenu()
                        // Hide the add action while the list is still loading
                        mAddVisibilityProvider?.let { requireActivity().removeMenuProvider(it) }
                        // The previous visibility provider was removed just above, so at most one
                        // stays registered however many list results arrive.
                        requireActivity().addMenuProvider(object : MenuProvider {
                            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                                // Relies on the fragment's own onCreateMenu having already set
                                // mAddMenuItem, which is registered earlier in loadContent.
                                // Otherwise the lateinit read throws. The loading view was hidden
                                // by updateLoadingState, so the item shows.
                                mAddMenuItem.isVisible = !binding.layoutRv.loading.isVisible
                            }

                            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                                return false
                            }
                        }.also { provider -> mAddVisibilityProvider = provider }, viewLifecycleOwner)
                    } else {
                        updateLoadingState(true)
                    }
                }

                // dismissLoading runs even when data is null, so a failed delete still clears the
                // loading indicator.
                deleteData.observe(viewLifecycleOwner) {
                    it?.data?.let { data ->
                        catFragment?.dismissSheet()
                        mSubAccountAdapter.remove(data)
                        updateLoadingState(mSubAccountAdapter.items.isEmpty())
                    }
                    dismissLoading()
                }
                ruleData.observe(viewLifecycleOwner) {
                    // The row is found with indexOf, so this depends on the returned account being
                    // equal to the one in the adapter. A null data shows the server message
                    // instead.
                    it?.data?.let { data -> mSubAccountAdapter.notifyItemChanged(mSubAccountAdapter.items.indexOf(data)) }
                        ?: showToast(it.message)
                    dismissLoading()
                }
                // Called after the observers are attached, so the first result is handled.
                listSubaccount()
            }

        }
    }


    lateinit var mSubAccountAdapter: SubAccountAdapter
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.sub_account_menu, menu)
        // Kept so the visibility provider can toggle the add action later.
        mAddMenuItem = menu.findItem(R.id.add)
    }

    private lateinit var mAddMenuItem: MenuItem
    private var mAddVisibilityProvider: MenuProvider? = null

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.add -> {
                // The limit falls back to 0 when there is no user or auth, so any list size, even
                // 0, shows the toast. With a limit of 3, two items launch the add form and three
                // show the tip.
                if (mSubAccountAdapter.items.size >= UserSdk.getLoggedUser()?.auth?.subAccountNum ?: 0) {
                    showToast(getString(R.string.add_account_max_tip))
                } else {
                    mSubaccountLauncher.launch(null)
                }
                true
            }

            else -> false
        }
    }

    /**
     * Runs after every load result. It stops the refresh spinner, hides the loader and shows the
     * empty text only when show is true.
     */
    private fun updateLoadingState(show: Boolean) {
        binding.layoutRv.swipeRefresh.isRefreshing = false
        binding.layoutRv.loading.hideView()
        binding.layoutRv.tvEmpty.isVisible = show
    }

    companion object
}
