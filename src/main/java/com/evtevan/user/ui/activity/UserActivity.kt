/*
 * Shows one user-account screen, picked by the "type" extra, as a fragment in a single container.
 * For LOGOUT it logs out the stored user and then shows the login fragment. An unknown type, or
 * LOGOUT with no valid stored user, finishes the activity. Back presses are first offered to the
 * current fragment's handleBack().
 */
package com.evtevan.user.ui.activity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginActivityUserBinding
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.ui.fragment.AuthenticationFragment
import com.evtevan.user.ui.fragment.AuthenticationUnFragment
import com.evtevan.user.ui.fragment.AvatarFragment
import com.evtevan.user.ui.fragment.DeleteFragment
import com.evtevan.user.ui.fragment.LoginFragment
import com.evtevan.user.ui.fragment.MobileFragment
import com.evtevan.user.ui.fragment.ResetPasswdFragment
import com.evtevan.user.ui.fragment.UpdateFragment
import com.evtevan.user.viewmodel.LoginViewModel
import com.evtevan.user.viewmodel.factory.LoginViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.base.BaseViewBindingActivity
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.bindExtra

class UserActivity : BaseViewBindingActivity<LoginActivityUserBinding>() {

    /**
     * showFragment sets this so that onBack can ask it about back presses. It stays null until a
     * fragment is shown, including while a logout is still running.
     */
    private var currentFragment: BaseViewBindingFragment<*>? = null

    //登录、登出
    //type 1: 登录，2: 重置密码，3: 手机号，30: 修改信息，31: 头像，40: 实名认证，41: 未实名认证，-1: 登出
    //type 20: 注销用户
    companion object {
        const val LOGIN = 1         // 登录
        const val RESET_PASSWD = 2  // 重置密码
        const val MOBILE = 3        // 手机号
        const val UPDATE = 30        // 修改信息
        const val AVATAR = 31          // 头像
        const val AUTHENTICATION = 40 // 实名认证
        const val AUTHENTICATION_UN = 41 // 未实名认证
        const val DELETE = 20        // 注销用户
        const val LOGOUT = -1  //退出登录
    }

    /**
     * If the extra is missing this is 0, which matches no constant, so init finishes the activity.
     */
    private val mType: Int by bindExtra(0, "type")

    override fun onBack() {
        // Back is ignored while the current fragment's handleBack() returns 0. With no fragment
        // shown, the activity finishes.
        if(currentFragment?.handleBack() == 0) return else finish()
    }

    private fun showFragment(fragment: BaseViewBindingFragment<*>) {
        currentFragment = fragment
        // Replacing keeps at most one fragment in the container. commitAllowingStateLoss lets the
        // call go through after state is saved, such as when the logout observer fires late.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    override fun init() {
        when (mType) {
            LOGIN -> {
                showFragment(LoginFragment())
            }

            LOGOUT -> {
                // Any non-null logout result shows the login fragment and hides the loading
                // dialog. A null value does nothing, so the dialog stays up.
                mLoginViewModel.logoutResult.observe(this) {
                    it?.run {
                        lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                showFragment(LoginFragment())
                            }
                        }
                        dismissLoading()
                    }
                }
                // getLoginUser gives null for a missing or expired user; then there is nothing to
                // log out and the activity closes.
                LoginManager.getLoginUser()?.run {
                    showLoading(getString(R.string.login_logouting), false)
                    mLoginViewModel.logout(this)
                } ?: run {
                    finish()
                }
            }

            RESET_PASSWD -> {
                showFragment(ResetPasswdFragment())
            }

            MOBILE -> {
                showFragment(MobileFragment())
            }

            UPDATE -> {
                showFragment(UpdateFragment())
            }

            AVATAR -> {
                showFragment(AvatarFragment())
            }

            AUTHENTICATION -> {
                showFragment(AuthenticationFragment())
            }

            AUTHENTICATION_UN -> {
                showFragment(AuthenticationUnFragment())
            }

            DELETE -> {
                showFragment(DeleteFragment())
            }

            else -> finish()
        }
    }

    /**
     * It is built lazily on first use, which only the LOGOUT branch of init reaches.
     */
    private val mLoginViewModel: LoginViewModel by lazy {
        ViewModelProvider(
            this, LoginViewModelFactory()
        )[LoginViewModel::class.java]
    }
}
