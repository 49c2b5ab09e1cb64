/*
 * Shows the logged-in user's profile and routes account actions to activity-result launchers.
 * loadContent installs the toolbar and menu, then fills the views through refreshUserInfo, both at
 * once and whenever the login LiveData emits. registerLaunchers must run before any launch,
 * because both launcher fields are lateinit. Toolbar, menu and view clicks either launch a
 * UserContracts request or open the certification dialog through showAuthentication. If no user is
 * logged in, refreshUserInfo closes the host activity.
 */
package com.evtevan.evidence.ui.fragment.container

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import com.evtevan.core.ui.fragment.FragmentDismissListener
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentCenterBinding
import com.evtevan.evidence.ui.dialog.ActionClickListener
import com.evtevan.evidence.ui.fragment.CatAuthenticationFragment
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.entry.UserContracts
import com.evtevan.user.entry.UserSdk
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.loadCircleImage

class CenterFragment : BaseViewBindingFragment<FragmentCenterBinding>(), MenuProvider {

    companion object {}


    /**
     * Used for every in-screen request; reading it before registerLaunchers assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUserLauncher: ActivityResultLauncher<Int>

    lateinit var exitLauncher: ActivityResultLauncher<Int>

    /**
     * The toolbar only becomes the action bar when the host is an AppCompatActivity; otherwise
     * title, navigation and menu setup are all skipped.
     */
    override fun loadContent() {
        val binding = binding
        //配置标题
        (requireActivity() as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.personal_data)
            binding.toolBar.setNavigationOnClickListener(CenterActionClickListener(this, 1))
            // Binding the provider to viewLifecycleOwner removes the menu when the view is
            // destroyed, so recreating the view does not duplicate items.
            requireActivity().addMenuProvider(this, viewLifecycleOwner)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        //当前登录用户更改时
        UserSdk.loginLiveData().observe(viewLifecycleOwner) {
            refreshUserInfo()
        }
        // The direct call fills the views straight away instead of relying only on the observer.
        refreshUserInfo()
    }

    /**
     * Both launchers use the same contract and differ only in the number passed to
     * CenterLoginResultCallback.
     */
    override fun registerLaunchers() {
        mUserLauncher = registerForActivityResult(UserContracts(), CenterLoginResultCallback(this, 0))
        exitLauncher = registerForActivityResult(UserContracts(), CenterLoginResultCallback(this, 1))
    }

    /**
     * With certification data present it shows the details dialog; with none, it asks the user
     * flow to certify.
     */
    fun showAuthentication(data: UserData) {
        val realnameInfo = data.auth
        if (realnameInfo != null) {
            val fragment = CatAuthenticationFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("data", realnameInfo)
            }
            // showNow creates the dialog synchronously, so dialog is non-null on the next line and
            // the dismiss listener can be attached.
            fragment.showNow(childFragmentManager, "catAuth")
            fragment.dialog?.setOnDismissListener(FragmentDismissListener(this, fragment, 1))
        } else {
            mUserLauncher.launch(UserContracts.AUTHENTICATION)
        }
    }

    /**
     * Listeners are reassigned on every refresh; each setter replaces the previous one, so
     * repeated calls do not stack handlers.
     */
    fun refreshUserInfo() {
        val binding = binding
        UserSdk.getLoggedUser()?.let { data ->
            //初始化各个组件
            val avatar = data.getAvatar(requireContext())
            binding.ivAvatar.loadCircleImage(avatar, R.drawable.ic_avatar_default)
            binding.tvAccountName.text = data.nickname
            binding.tvTel.text = data.getPhone()
            binding.tvEmail.text = data.email
            val realname = data.auth
            // Shows the certified name, or the not-certified text when auth is null.
            binding.tvAuthentication.text = realname?.name ?: getString(R.string.not_authentication)
            binding.btnExit.setOnClickListener(CenterActionClickListener(this, 2))
            binding.tvAuthentication.setOnClickListener(CenterCopyClickListener(this, data, 1))
            binding.ivAvatar.setOnClickListener {
                mUserLauncher.launch(UserContracts.UPDATE_AVATAR)
            }


            binding.btnPasswd.setOnClickListener(CenterActionClickListener(this, 3))
            binding.btnDevice.setOnClickListener(CenterActionClickListener(this, 4))
            binding.btnChangeTel.setOnClickListener(CenterActionClickListener(this, 5))
            binding.tvAccountName.setOnClickListener(CenterCopyClickListener(this, data, 0))
            binding.tvEmail.setOnClickListener(ActionClickListener(data, 3, binding, this))
            // The button stays disabled unless isAuth() returns true.
            binding.btnUnRealname.isEnabled = data.isAuth()
            binding.btnUnRealname.setOnClickListener(CenterActionClickListener(this, 0))
        } ?: run {
            requireActivity().finish()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.center_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.delete -> {
                //删除账号
                mUserLauncher.launch(UserContracts.DELETE_ACCOUNT)
            }

            R.id.update -> {
                mUserLauncher.launch(UserContracts.UPDATE_ACCOUNT)
            }

            R.id.avatar -> {
                //修改头像
                mUserLauncher.launch(UserContracts.UPDATE_AVATAR)
            }

            R.id.mobile -> {
                //修改手机号
                mUserLauncher.launch(UserContracts.CHANGE_MOBILE)
            }

            R.id.authentication -> {
                //认证cat身份
                UserSdk.getLoggedUser()?.let {
                    showAuthentication(it)
                }
            }
        }
        // Returns true for every item, including ids not listed above, so the event always counts
        // as handled.
        return true
    }
}
