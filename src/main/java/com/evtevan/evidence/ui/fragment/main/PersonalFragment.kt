/*
 * Shows the profile tab: the signed-in user's avatar, name, authentication label, wallet balance
 * and a menu of buttons, each wired to a click handler picked by an integer code. bindUser and
 * bindMenu each read UserSdk.getLoggedUser() and take one of two branches. With a user, controls
 * get per-action handlers. Without one, they all share loginListener. loadContent binds both
 * sections once, rebinds them on every mainViewModel.dataLiveData emission, and starts
 * UserSdk.refreshUser() on the IO dispatcher.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentPersonalBinding
import com.evtevan.evidence.databinding.LayoutPersonalMenuBinding
import com.evtevan.evidence.databinding.LayoutPersonalUserBinding
import com.evtevan.evidence.ui.contract.CenterContract
import com.evtevan.evidence.viewmodel.MainViewModel
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadCircleImage
import top.dratevex.common.helper.showView
import java.util.Locale

class PersonalFragment : BaseMainFragment<FragmentPersonalBinding>() {
    /**
     * Set only in registerLaunchers; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var centerLauncher: ActivityResultLauncher<Void?>
    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance with its host
     * activity; lazy delays requireActivity() until first use, after attachment.
     */
    val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * A single instance is reused by every control that needs a login, so those controls all
     * behave the same when no user is logged in.
     */
    val loginListener: View.OnClickListener by lazy { PersonalMenuClickListener(this, 12) }

    override fun registerLaunchers() {
        // registerForActivityResult must run before the fragment is started, so this cannot move
        // into loadContent or a click handler.
        centerLauncher = registerForActivityResult(CenterContract(), MainFragmentListener(this))
    }

    override fun loadContent() {
        binding.toolBar.inflateMenu(R.menu.personal_menu)
        binding.toolBar.setOnMenuItemClickListener(MainFragmentListener(this))
        bindUser(binding.layoutUser)
        bindMenu(binding.layoutMenu)

        // Rebind both sections whenever the user data changes
        mainViewModel.dataLiveData.observe(viewLifecycleOwner) {
            // The observer is bound to viewLifecycleOwner, so it is removed with the view and
            // never touches binding after the view is destroyed.
            bindUser(binding.layoutUser)
            bindMenu(binding.layoutMenu)
        }

        // lifecycleScope follows the fragment, not its view, so this refresh is cancelled only
        // when the fragment itself is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            UserSdk.refreshUser()
        }
    }

    override fun refreshData() {
        // Returns the list to the top before fetching fresh data.
        binding.scrollView.smoothScrollTo(0, 0)
        lifecycleScope.launch(Dispatchers.IO) {
            UserSdk.refreshUser()
        }
    }

    /**
     * Both branches set a listener on every button, so a rebind after login or logout leaves no
     * handler from the previous state.
     */
    fun bindUser(layoutUser: LayoutPersonalUserBinding) {
        UserSdk.getLoggedUser()?.run {
            layoutUser.ivAvatar.loadCircleImage(getAvatar(requireContext()), R.drawable.ic_avatar_default)
            layoutUser.tvName.text = nickname
            // also returns the non-null name, so the fallback runs when auth is null or its name
            // is null; a present name makes the label non-clickable.
            auth?.name?.also {
                layoutUser.userVip.text = it
                layoutUser.userVip.setBackgroundResource(R.drawable.shape_btn_check_bg)
                layoutUser.userVip.setOnClickListener(null)
            } ?: run {
                layoutUser.userVip.text = getString(R.string.not_authentication)
                layoutUser.userVip.setBackgroundResource(R.drawable.shape_btn_bg)
                layoutUser.userVip.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 11))
            }
            // Two decimals in the default locale, e.g. money 12.5 gives "12.50", or "12,50" where
            // the comma is the decimal separator.
            layoutUser.tvBalance.text = getString(R.string.wallet_title, String.format(Locale.getDefault(), "%.2f", money))

            layoutUser.btnCenter.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 1))
            layoutUser.btnRecharge.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 2))
            layoutUser.btnRechargeHistory.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 3))
            layoutUser.btnConsumption.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 4))
            layoutUser.btnInvoices.setOnClickListener(PersonalMenuClickListener(this@PersonalFragment, 5))
        } ?: run {
            layoutUser.userVip.text = getString(R.string.not_authentication)
            layoutUser.userVip.setBackgroundResource(R.drawable.shape_btn_bg)
            layoutUser.userVip.setOnClickListener(loginListener)
            layoutUser.ivAvatar.setImageResource(R.drawable.ic_avatar_default)
            layoutUser.tvName.text = getString(R.string.login_no)
            // 0f formats as "0.00", so the logged-out balance keeps the same shape as a real one.
            layoutUser.tvBalance.text = getString(R.string.wallet_title, String.format(Locale.getDefault(), "%.2f", 0f))

            layoutUser.btnCenter.setOnClickListener(loginListener)
            layoutUser.btnRecharge.setOnClickListener(loginListener)
            layoutUser.btnRechargeHistory.setOnClickListener(loginListener)
            layoutUser.btnConsumption.setOnClickListener(loginListener)
            layoutUser.btnInvoices.setOnClickListener(loginListener)
        }
    }

    fun bindMenu(layoutMenu: LayoutPersonalMenuBinding) {
        // Help, settings and service-fee handlers are set before the branch and are the same
        // whether or not anyone is logged in.
        layoutMenu.btnHelp.setOnClickListener(PersonalMenuClickListener(this, 0))
        layoutMenu.btnSetting.setOnClickListener(PersonalMenuClickListener(this, 6))
        layoutMenu.btnServiceFee.setOnClickListener(PersonalMenuClickListener(this, 7))
        UserSdk.getLoggedUser()?.let { user ->
            user.auth?.also {
                layoutMenu.btnAuth.hideView()
                layoutMenu.lineAuth.hideView()
            } ?: run {
                layoutMenu.btnAuth.showView()
                layoutMenu.lineAuth.showView()
            }
            if (user.isSubAccount) {
                layoutMenu.btnSubAccount.hideView()
            } else {
                layoutMenu.btnSubAccount.showView()
            }

            layoutMenu.btnAuth.setOnClickListener(PersonalMenuClickListener(this, 8))
            // The handler captures this user object; it is replaced on the next rebind from
            // dataLiveData.
            layoutMenu.btnSubAccount.setOnClickListener(FragmentClickHandler(1, user, this))
            layoutMenu.btnRecycling.setOnClickListener(PersonalMenuClickListener(this, 9))
            layoutMenu.btnNotarizationAgency.setOnClickListener(PersonalMenuClickListener(this, 10))
            layoutMenu.tvNotarization.text = user.just?.name ?: getString(R.string.no_setting)
        } ?: run {
            // When logged out, all optional rows are shown and point to loginListener.
            layoutMenu.btnAuth.showView()
            layoutMenu.lineAuth.showView()
            layoutMenu.btnSubAccount.showView()
            layoutMenu.btnAuth.setOnClickListener(loginListener)
            layoutMenu.btnSubAccount.setOnClickListener(loginListener)
            layoutMenu.btnRecycling.setOnClickListener(loginListener)
            layoutMenu.btnNotarizationAgency.setOnClickListener(loginListener)
            layoutMenu.tvNotarization.text = getString(R.string.no_setting)
        }
    }

    companion object
}
