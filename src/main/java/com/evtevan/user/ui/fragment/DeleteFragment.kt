/*
 * Runs the account-deletion screen for the logged-in user: it shows the nickname and, from the
 * delete button, opens a dialog that takes an SMS code. The dialog's code button asks
 * DeleteViewModel for an SMS, and its positive button submits the mobile number and code for
 * deletion. Two LiveData observers handle the results: deletion success finishes the activity, and
 * SMS success starts a countdown that drives the code button's label. The timer is cancelled when
 * the view is destroyed.
 */
package com.evtevan.user.ui.fragment

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginDialogCodeBinding
import com.evtevan.evidence.user.databinding.LoginFragmentDeleteBinding
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.CountDownHelper
import com.evtevan.user.viewmodel.DeleteViewModel
import com.evtevan.user.viewmodel.factory.DeleteViewModelFactory
import top.dratevex.common.base.BaseViewBindingFragment

class DeleteFragment : BaseViewBindingFragment<LoginFragmentDeleteBinding>() {

    companion object

    /**
     * Holds the most recently shown code dialog; the countdown callback reads it to decide whether
     * to keep ticking.
     */
    var deleteDialog: AlertDialog? = null
    lateinit var mCountDownHelper: CountDownHelper
    /**
     * Rebound on every delete click, so the observers and the countdown always act on the newest
     * dialog's views.
     */
    lateinit var mLoginDialogCodeBinding: LoginDialogCodeBinding
    val mDeleteViewModel by lazy {
        ViewModelProvider(this, DeleteViewModelFactory()).get(DeleteViewModel::class.java)
    }

    override fun loadContent() {
        // The toolbar is only set up when hosted by an AppCompatActivity
        val activity = requireActivity() as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.login_delete_account)
            binding.toolBar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Without a logged-in user there is no account to delete, so the screen closes.
        val user = UserSdk.getLoggedUser()
        if (null == user) {
            requireActivity().finish()
        } else {
            binding.tvAccount.text = getString(R.string.login_account_show, user.nickname)
            binding.btnDelete.setOnClickListener {
                mLoginDialogCodeBinding = LoginDialogCodeBinding.inflate(layoutInflater)
                val codeDialog = AlertDialog.Builder(requireContext())
                    .setView(mLoginDialogCodeBinding.root)
                    .setCancelable(false)
                    .setNegativeButton(top.dratevex.common.R.string.common_cancel, null)
                    .setPositiveButton(R.string.login_delete, null)
                    .show()
                // The code layout has no close or submit view; the dialog's buttons take their place.
                codeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
                    codeDialog.dismiss()
                }
                mLoginDialogCodeBinding.btnCode.setOnClickListener {
                    // Stays disabled until the SMS result arrives: a failure re-enables it, and a
                    // success hands it to the countdown.
                    mLoginDialogCodeBinding.btnCode.isEnabled = false
                    mDeleteViewModel.sendSms(user.mobile)
                }
                // Set through getButton after show(), which replaces the default auto-dismiss, so
                // the dialog stays open on an empty code or a failed deletion.
                codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    val code = mLoginDialogCodeBinding.etCode.text.toString()
                        .trim()
                    if (code.isEmpty()) {
                        showToast(getString(R.string.login_code_empty))
                    } else {
                        mDeleteViewModel.deleteAccount(user.mobile, code)
                    }
                }
                deleteDialog = codeDialog
            }
        }

        mDeleteViewModel.deleteLiveData.observe(viewLifecycleOwner) {
            it?.run {
                // A code of 1 is the only result treated as success; anything else shows the
                // returned message.
                if (code == 1) {
                    requireActivity().finish()
                } else {
                    showToast(message)
                }
            }
        }

        mDeleteViewModel.smsLiveData.observe(viewLifecycleOwner) {
            it?.run {
                if (code == 1) {
                    showToast(getString(R.string.login_get_code_success))
                    // The callback then gets the remaining count, e.g. 59, which is shown in the
                    // disabled button's label.
                    mCountDownHelper.start(60)
                } else {
                    mLoginDialogCodeBinding.btnCode.isEnabled = true
                    showToast(message)
                }
            }
        }

        mCountDownHelper = CountDownHelper {
            // A null dialog counts as showing, so the timer keeps running; once the dialog is
            // dismissed, the timer stops without touching its views.
            if (!(deleteDialog?.isShowing ?: true)) {
                mCountDownHelper.cancelTimer()
                return@CountDownHelper
            }
            // At zero or below, the button is enabled again and shows the plain get-code text.
            if (it <= 0) {
                mLoginDialogCodeBinding.btnCode.isEnabled = true
                mLoginDialogCodeBinding.btnCode.text = getString(R.string.login_get_code)
            } else {
                mLoginDialogCodeBinding.btnCode.isEnabled = false
                mLoginDialogCodeBinding.btnCode.text = getString(R.string.login_get_code_time, it)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so that no later tick updates views that no
        // longer exist.
        mCountDownHelper.cancelTimer()
        super.onDestroyView()
    }
}
