/*
 * Shows an invoice form for one order passed in as JSON under the "order" extra, and closes the
 * host activity if that extra is missing or parses to null. Each text change in the name, email
 * and tax fields, and each change of the type radio group, reruns validateForm, which decides
 * whether the submit button is enabled. Pressing the button builds an InvoicesRequest for that
 * single order and hands it to the view model. The observed result either finishes the activity or
 * shows its message.
 */
package com.evtevan.evidence.ui.fragment.container

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.request.InvoicesRequest
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.databinding.FragmentInvoicesBinding
import com.evtevan.evidence.viewmodel.InvoicesViewModel
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.addAfterTextChangedListener
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.utils.CommonUtils

/**
 * 开发票
 */
class InvoicesFragment : BaseViewBindingFragment<FragmentInvoicesBinding>() {

    companion object

    /**
     * Scoped to this fragment, so the invoice result LiveData belongs to this screen alone.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this)[InvoicesViewModel::class.java]
    }

    /**
     * Assigned only after the extra parses; the click handler that reads it is registered in the
     * same block, so it is never read on the finish paths.
     */
    private lateinit var mOrder: Order

    private val mConfigStr by bindExtraKey<String>("order")
    public override fun loadContent() {
        val binding = binding
        (requireActivity() as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.invoices)
            binding.toolBar.setNavigationOnClickListener(FragmentFinishClickListener(this@InvoicesFragment, 5))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Both fallbacks below finish the activity: the outer one when the extra is absent, the
        // inner one when Gson returns null.
        mConfigStr?.run {
            Gson().fromJson(this, Order::class.java)?.run {
                mOrder = this
                binding.tvOrderId.text = getString(R.string.orders, id)
                binding.tvMoney.text = getString(R.string.pay_money2, payMoney.formatFloat(2))
                binding.etName.addAfterTextChangedListener {
                    validateForm()
                }
                binding.etEmail.addAfterTextChangedListener {
                    validateForm()
                }
                binding.etTax.addAfterTextChangedListener {
                    validateForm()
                }
                val typeListener = InvoiceTypeListener(binding)
                // The type listener runs before validation, so any change it makes to the form is
                // already in place when validateForm checks it.
                binding.rgType.setOnCheckedChangeListener { group, checkedId ->
                    typeListener.onCheckedChanged(group, checkedId)
                    validateForm()
                }
                binding.btnInvoices.setOnClickListener {
                    val email = binding.etEmail.text.toString()
                    val name = binding.etName.text.toString()
                    // Tax is sent only while its row is visible; a hidden row gives "", which
                    // ifEmpty turns into null in the request.
                    val tax = if (binding.layoutTax.isVisible) {
                        binding.etTax.text.toString()
                    } else {
                        ""
                    }
                    // Any checked id other than company, including no selection, is sent as
                    // personal.
                    val type = if (binding.rgType.checkedRadioButtonId == R.id.company) "company" else "personal"
                    mViewModel.invoice(InvoicesRequest(name, email, listOf(mOrder.id), type, tax.ifEmpty { null }))
                }
                mViewModel.invoices.observe(viewLifecycleOwner) {
                    dismissLoading()
                    // Code 1 is treated as success and closes the screen; any other code keeps the
                    // form open and toasts the message.
                    if (it.code == 1) {
                        requireActivity().finish()
                    } else {
                        showToast(it.message)
                    }
                }
            } ?: requireActivity().finish()
        } ?: requireActivity().finish()


    }

    private fun validateForm() {
        val binding = binding
        // Disabled first so every early return leaves it off; only passing all checks turns it
        // back on.
        binding.btnInvoices.isEnabled = false
        val name = binding.etName.text.toString()
        val email = binding.etEmail.text.toString()
        val tax = binding.etTax.text.toString()
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email)) {
            return
        }
        // Tax is required only while its row is visible; for example, a name and a valid email
        // with the row hidden and tax empty still enable the button.
        if (binding.layoutTax.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(tax)) {
                return
            }
        }
        if (!CommonUtils.isEmail(email)) {
            return
        }
        binding.btnInvoices.isEnabled = true
    }

}
