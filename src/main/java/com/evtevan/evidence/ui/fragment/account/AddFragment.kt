/*
 * Shows a form for creating a sub-account or, when the "subAccount" extra holds its JSON, editing
 * one. Each edit to the name, phone or either password field reruns checkFormValid to enable or
 * disable the submit button, whose clicks go to an AccountClickListener. The saveData result
 * closes the host activity on code 1 and otherwise shows its message. Error hints appear only when
 * creating; when editing, the form always counts as valid.
 */
package com.evtevan.evidence.ui.fragment.account

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ui.click.ClickDispatcher
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentSubAccountAddBinding
import com.evtevan.evidence.viewmodel.SubaccountViewModel
import com.evtevan.user.bean.response.SubAccount
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.utils.CommonUtils

class AddFragment : BaseViewBindingFragment<FragmentSubAccountAddBinding>() {
    private val mViewModel by lazy { ViewModelProvider(this)[SubaccountViewModel::class.java] }

    /**
     * Raw JSON text; non-null means edit mode in loadContent, while checkFormValid treats null or
     * empty as create mode.
     */
    private val mSubaccount by bindExtraKey<String>("subAccount")

    override fun loadContent() {
        with(binding) {
            // 导航栏
            requireActivity().let {
                // Toolbar setup is skipped entirely when the host is not an AppCompatActivity.
                if (it is AppCompatActivity) {
                    it.setSupportActionBar(toolBar)
                    toolBar.title = getString(R.string.add_account)
                    toolBar.setNavigationOnClickListener(ClickDispatcher(this@AddFragment, 3))
                    it.supportActionBar?.setDisplayHomeAsUpEnabled(true) // Sets up the ActionBar.
                }
            }

            // 姓名
            etName.addAfterTextChangedListener {
                btnAdd.isEnabled = checkFormValid()
            }

            // 手机号
            etPhone.addAfterTextChangedListener {
                btnAdd.isEnabled = checkFormValid()
            }

            // 密码
            etPasswd.addAfterTextChangedListener {
                btnAdd.isEnabled = checkFormValid()
            }
            etPasswd2.addAfterTextChangedListener {
                btnAdd.isEnabled = checkFormValid()
            }

            btnAdd.setOnClickListener(AccountClickListener(4, this, this@AddFragment))

            // Runs after the text listeners are attached, so the setText calls below fire them,
            // and because mSubaccount is set, checkFormValid returns true and enables the button.
            if (mSubaccount != null) {
                // A null parse result leaves nothing to prefill, so the host activity is closed.
                val account = Gson().fromJson(mSubaccount, SubAccount::class.java)
                // 如果子账户不存在
                if (account == null) {
                    requireActivity().finish()
                } else {
                    etPhone.setText(account.mobile)    // 手机号不可修改
                    etPhone.isEnabled = false
                    etName.setText(account.nickname)
                    etEmail.setText(account.email)
                    etRemark.setText(account.remark)
                    btnAdd.text = getString(R.string.update_info)
                }
            }
        }

        // Observe
        mViewModel.saveData.observe(viewLifecycleOwner) {
            // Ends the loading state before acting on the result.
            dismissLoading()
            if (it.code == 1) {
                requireActivity().finish()
            } else {
                showToast(it.message)
            }
        }
    }

    private fun checkFormValid(): Boolean {
        binding.apply {
            // Here 0 means all four required fields are filled and 1 means at least one is empty;
            // submitting needs 0.
            val nameInvalid = if (etName.text.isNullOrEmpty() || etPhone.text.isNullOrEmpty()
                || etPasswd.text.isNullOrEmpty() || etPasswd2.text.isNullOrEmpty()) 1 else 0

            // 密码为空或具备复杂性，是1(否则是0)
            val passwdInvalid = if (etPasswd.text.isNullOrEmpty()) 1
            else {
                // Here 1 means the password passed CommonUtils.isStrongPassword with a first
                // argument of 8; a rejected "abc" gives 0, so an error shows and the form is
                // invalid.
                if (CommonUtils.isStrongPassword(8, etPasswd.text.toString())) 1 else 0
            }
            // 确认密码为空或两次密码一致，是1(否则是0)
            val passwd2Invalid = if (etPasswd2.text.isNullOrEmpty()) 1
                                else if (etPasswd.text.toString() == etPasswd2.text.toString()) 1 else 0

            // 手机号验证
            val phoneInvalid = if (etPhone.text.isNullOrEmpty()) 1
                            else if (CommonUtils.isPhoneNumber(etPhone.text.toString())) 1 else 0

            // 新增子账户时校验并显示错误提示，编辑时不校验
            if (mSubaccount.isNullOrEmpty()) {
                // An empty field gets no error text because its flag is 1; the emptiness is caught
                // by nameInvalid instead.
                etPasswdLayout.error = if (passwdInvalid == 1) null else getString(R.string.passwd_complex)
                etPasswd2Layout.error = if (passwd2Invalid == 1) null else getString(R.string.passwd_not_match)
                etPhoneLayout.error = if (phoneInvalid == 1) null else getString(R.string.phone_incorrect)
                return nameInvalid == 0 && passwd2Invalid == 1 && passwdInvalid == 1 && phoneInvalid == 1
            }
            // Edit mode accepts the form as it is, even with blank fields.
            return true
        }
    }

    companion object
}
