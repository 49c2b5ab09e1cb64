/*
 * Serves as the single click listener for several account screens. The action picks the branch,
 * and target and extra carry the fragment, binding or data that the branch casts them to, so a
 * mismatched pair throws ClassCastException. The branches confirm certification removal, start
 * avatar cropping, build the delete-account dialog, send SMS codes, change the mobile number and
 * update the profile. The delete flow chains listeners: action 2 builds the dialog, its code
 * button is action 3, and its delete button is DialogClickListener action 1.
 */
package com.evtevan.user.ui.fragment

import android.text.TextUtils
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginDialogCodeBinding
import com.evtevan.evidence.user.databinding.LoginFragmentMobileBinding
import com.evtevan.evidence.user.databinding.LoginFragmentUpdateBinding
import com.evtevan.evidence.user.databinding.LoginLayoutEditBinding
import com.evtevan.user.bean.response.UserData
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.MMKVHelper
import com.evtevan.user.viewmodel.DeleteViewModel
import com.evtevan.user.viewmodel.MobileViewModel
import com.evtevan.user.viewmodel.ProfileViewModel
import com.evtevan.user.viewmodel.ResetPasswdViewModel
import top.dratevex.common.base.BaseFragment

class FragmentActionClickListener(
    val action: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val fragment = target as AuthenticationUnFragment
                // Cancel sits on the positive button and confirm on the negative one, and only the
                // negative button forwards extra to DialogClickListener for unCertification.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.realname_un))
                    .setMessage(fragment.getString(R.string.realname_un_tip))
                    .setPositiveButton(
                        fragment.getString(top.dratevex.common.R.string.common_cancel)
                    ) { dialog, _ -> dialog.dismiss() }
                    .setNegativeButton(
                        fragment.getString(top.dratevex.common.R.string.common_sure),
                        DialogClickListener(fragment, extra, 0)
                    ).show()
            }
            1 -> {
                val fragment = target as AvatarFragment
                val src = fragment.srcUri
                // If there is no source image, an error toast is shown and cropping is never
                // started.
                if (src == null) {
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                } else {
                    fragment.startCrop(src)
                }
            }
            2 -> {
                val fragment = target as DeleteFragment
                val mobile = (extra as UserData).mobile
                val deleteDialog = fragment.deleteDialog
                // Returning while the dialog is showing keeps a second dialog from replacing the
                // stored code binding.
                if (deleteDialog != null && deleteDialog.isShowing) return

                // Each new dialog gets a fresh binding, which is stored on the fragment so
                // DialogClickListener reads the code typed in this dialog.
                val binding = LoginDialogCodeBinding.inflate(fragment.layoutInflater, null, false)
                binding.btnCode.setOnClickListener(FragmentActionClickListener(3, fragment, mobile))
                fragment.mLoginDialogCodeBinding = binding
                fragment.deleteDialog =
                    MaterialAlertDialogBuilder(
                        fragment.requireContext()
                    ).setTitle(R.string.login_delete_account).setView(binding.root)
                        .setNeutralButton(R.string.login_delete, DialogClickListener(fragment, mobile, 1))
                        .setPositiveButton(top.dratevex.common.R.string.common_cancel, null)
                        .show()
                // Resume the code countdown if one is still running
                val time = MMKVHelper.getRemainingSeconds("delete")
                // The countdown starts only when time is positive; a remaining value of 40, for
                // example, starts it at 40 through toInt().
                if (time > 0) {
                    fragment.mCountDownHelper.start(time.toInt())
                }
            }
            3 -> {
                val fragment = target as DeleteFragment
                val phone = extra as String
                (fragment.mDeleteViewModel as DeleteViewModel).sendSms(phone)
            }
            4 -> {
                val binding = target as LoginFragmentMobileBinding
                val fragment = extra as MobileFragment
                // The phone number and code go to changeMobile unchecked, and loading is shown
                // after the request is issued.
                val phone = binding.etNewTel.text.toString()
                val code = binding.etNewCode.text.toString()
                (fragment.mViewModel as MobileViewModel).changeMobile(phone, code)
                fragment.showLoading()
            }
            5 -> {
                val fragment = target as ResetPasswdFragment
                val binding = extra as LoginLayoutEditBinding
                val number = fragment.getInputPhone()
                // An empty number sends nothing and leaves the button enabled; otherwise the code
                // button is disabled after the request.
                if (!TextUtils.isEmpty(number)) {
                    (fragment.viewModel as ResetPasswdViewModel).sendSms(number)
                    binding.btnCode.isEnabled = false
                }
            }
            else -> {
                // This branch covers any action above 5. It edits the logged-in user object in
                // place with the typed nickname and email, then passes the whole object to
                // uploadInfo. A logged-in user must exist here, or the !! throws.
                val binding = target as LoginFragmentUpdateBinding
                val fragment = extra as UpdateFragment
                val name = binding.etName.text.toString()
                val email = binding.etEmail.text.toString()

                // The user returned here is changed directly, so the typed values are set on it
                // before the upload call.
                val user = UserSdk.getLoggedUser()!!
                user.email = email
                user.nickname = name

                (fragment.mUpdateViewModel as ProfileViewModel).uploadInfo(user)
                fragment.showLoading()
            }
        }
    }
}
