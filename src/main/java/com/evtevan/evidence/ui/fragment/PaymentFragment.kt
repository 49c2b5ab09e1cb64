/*
 * Runs a bottom-sheet checkout that either starts a new recharge purchase or resumes an existing
 * order, then hands the user to an external payment app. onViewReady reads the "recharge" and
 * "order" extras and fills the sheet, either through showOrder for an existing order or inline for
 * a new purchase. It then observes two LiveData streams on an activity-scoped FeeViewModel. A
 * recharge result launches startPayment and switches the sheet to order mode, and a pay result
 * either closes the sheet and notifies the listener or offers a retry. payType is shared state: it
 * is set by selectPayType or showOrder and read by startPayment.
 */
package com.evtevan.evidence.ui.fragment

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.RechargeData
import com.evtevan.evidence.bean.response.Order
import com.evtevan.evidence.bean.response.Recharges
import com.evtevan.evidence.bean.type.OrderState
import com.evtevan.evidence.bean.type.PayType
import com.evtevan.evidence.databinding.FragmentPaymentBinding
import com.evtevan.evidence.viewmodel.FeeViewModel
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.log
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.DateTimeUtils

class PaymentFragment :
    BaseViewBindingSheetFragment<FragmentPaymentBinding>() {

    /**
     * Callback for the host, fired only after a pay result reports OrderState.SUCCESSFUL.
     */
    interface OnPayListener {
        fun onPaySuccess()
    }

    private val mRecharge by bindExtraKey<RechargeData>("recharge")
    private val mOrder by bindExtraKey<Order?>("order")

    /**
     * Scoped to the activity, so the view model outlives this sheet, and LiveData hands each new
     * observer the latest value it already holds.
     */
    val mViewModel: FeeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeeViewModel::class.java)
    }

    var payType = PayType.ALIPAY

    var listener: OnPayListener? = null

    /**
     * Only ALIPAY leads anywhere; every other channel just shows the payment_no-channel toast.
     */
    fun startPayment(fs: Recharges) {

        when (payType) {
            PayType.ALIPAY -> {
                // The Alipay QR URL is built by appending the serialNumber to the qr.alipay.com
                // prefix and is passed as the qrcode query value.
                val uri =
                    Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + ("https://qr.alipay.com/" + fs.serialNumber))
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                try {
                    requireActivity().startActivity(intent)
                } catch (e: Exception) {
                    log(e)
                    showToast(getString(R.string.payment_no_app))
                }
                // The confirmation dialog is built even when the launch above threw, and it cannot
                // be cancelled, so the user must choose success (code 0) or fail (code 1) for
                // fs.orderId.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.payment_sure_title))
                        .setMessage(getString(R.string.payment_sure_msg))
                        .setCancelable(false)
                        .setNegativeButton(
                            getString(R.string.payment_sure_success),
                            PaymentDialogClickListener(this, fs.orderId, 0)
                        ).setPositiveButton(
                            getString(R.string.payment_sure_fail),
                            PaymentDialogClickListener(this, fs.orderId, 1)
                        ).show()
                }

            PayType.WECHAT -> {
                showToast(getString(R.string.payment_channel_fail))
            }

            else -> {
                showToast(getString(R.string.payment_channel_fail))
            }
        }

    }

    override fun onViewReady() {

        // Without a recharge extra there is nothing to show, so the sheet closes and no observers
        // are registered.
        val rc = this.mRecharge ?: run {
            dismissSheet()
            return
        }

        // An existing order takes the showOrder path, which hides the channel picker and locks
        // payType to the order's own value.
        if (mOrder != null) {
            val order = mOrder!!
            showOrder(order)
        } else {
            val agreement = HtmlCompat.fromHtml(
                getString(
                    R.string.agreement_agree,
                    "<b><a href=\"https://agreement.example/pay.html\"  \"style=\"text-decoration: none;\">" +
                        getString(R.string.payment_agreement) + "</a></b>"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )
            // An alpha of 128 out of 255 makes the link's pressed highlight about half-transparent
            // over the theme's colorPrimaryDark.
            binding.btnPaymentAgreementTip.highlightColor = ColorUtils.setAlphaComponent(
                CommonUtils.getThemeColor(requireContext(), androidx.appcompat.R.attr.colorPrimaryDark),
                128
            )
            // LinkMovementMethod is what makes the anchor in the HTML text respond to taps.
            binding.btnPaymentAgreementTip.movementMethod = LinkMovementMethod.getInstance()
            binding.btnPaymentAgreementTip.setText(agreement)
            // Payment is enabled only in STATE_CHECKED, and any other state, including
            // indeterminate, disables it.
            binding.btnPaymentAgreement.addOnCheckedStateChangedListener { _, checked ->
                if (checked == MaterialCheckBox.STATE_CHECKED) {
                    binding.btnPayment.isEnabled = true
                } else {
                    binding.btnPayment.isEnabled = false
                }
            }
            // Two decimals in the device locale: a discount of 9.5 shows as "9.50", or "9,50" in
            // comma-decimal locales.
            binding.tvMoney.text = String.format(Locale.getDefault(), "%.2f", rc.discount)
            binding.tvTitle.text = rc.name
            // This is a display value only: "M" followed by the 14-digit local timestamp, until
            // the server returns a real order id.
            binding.tvOrderNumber.text = "M" + DateTimeUtils.formatNow("yyyyMMddHHmmss")
            binding.tvUser.text = UserSdk.getLoggedUser()?.nickname
            binding.btnAlipay.setOnClickListener(SheetClickListener(this, 0))
            binding.btnWechat.setOnClickListener(SheetClickListener(this, 1))
            // Syncs both channel buttons with the default ALIPAY before the user taps either one.
            selectPayType(payType)

            // For a new purchase the listener gets the RechargeData with code 1, while showOrder
            // passes an Order with code 0.
            binding.btnPayment.setOnClickListener(PaymentClickListener(this, rc, 1))
        }

        // A successful recharge both opens the payment app and redraws the sheet as that order, so
        // a later tap pays the existing order rather than creating another.
        mViewModel.recharge.observe(viewLifecycleOwner) {
            it?.data?.let { fs ->
                startPayment(fs)
                showOrder(
                    Order(
                        fs.orderId,
                        mRecharge!!.name,
                        fs.money,
                        fs.payment,
                        fs.serialNumber
                    )
                )
            } ?: showToast(it.message)
            // The pending alertDialog is cleared on every result, whether it succeeded or failed.
            alertDialog?.dismiss()
            alertDialog = null
        }

        mViewModel.pay.observe(viewLifecycleOwner) {
            // The user profile is refreshed off the main thread on each pay result, whatever its
            // state.
            lifecycleScope.launch(Dispatchers.IO) {
                UserSdk.refreshUser()
            }

            // Any state other than SUCCESSFUL, including a null data, counts as not paid.
            if (it.data?.orderState == OrderState.SUCCESSFUL) {
                dismissSheet()
                listener?.onPaySuccess()
            } else {
                // The order is repacked as Recharges so the retry button (code 2) can reuse the
                // startPayment flow, and close uses code 3.
                it.data?.let { order ->
                    val recharges = Recharges(
                        order.id,
                        order.serialNumber,
                        order.money,
                        order.payChannel
                    )
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(getString(R.string.payment_fail_title))
                        .setMessage(getString(R.string.payment_fail_message))
                        .setNegativeButton(
                            getString(R.string.payment_fail_close),
                            FragmentDialogClickListener(this, 3)
                        )
                        .setPositiveButton(
                            getString(R.string.payment_continue),
                            PaymentDialogClickListener(this, recharges, 2)
                        )
                        .show()
                }
            }

            alertDialog?.dismiss()
            alertDialog = null
        }
    }

    /**
     * The checked states are derived from payType, so exactly one of the two buttons shows as
     * checked for ALIPAY or WECHAT.
     */
    fun selectPayType(type: PayType) {
        payType = type

        binding.btnAlipay.isChecked = payType == PayType.ALIPAY
        binding.btnWechat.isChecked = payType == PayType.WECHAT
    }

    fun showOrder(order: Order) {
        val agreement = HtmlCompat.fromHtml(
            getString(
                R.string.agreement_agree,
                "<b><a href=\"https://agreement.example/pay.html\"  \"style=\"text-decoration: none;\">" +
                    getString(R.string.payment_agreement) + "</a></b>"
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
        )
        binding.btnPaymentAgreementTip.highlightColor = ColorUtils.setAlphaComponent(
            CommonUtils.getThemeColor(requireContext(), androidx.appcompat.R.attr.colorPrimaryDark),
            128
        )
        binding.btnPaymentAgreementTip.movementMethod = LinkMovementMethod.getInstance()
        binding.btnPaymentAgreementTip.setText(agreement)
        // Listeners are added, not replaced, so after the new-purchase path runs there are two of
        // them, and both set the same enabled state.
        binding.btnPaymentAgreement.addOnCheckedStateChangedListener { _, checked ->
            if (checked == MaterialCheckBox.STATE_CHECKED) {
                binding.btnPayment.isEnabled = true
            } else {
                binding.btnPayment.isEnabled = false
            }
        }
        binding.tvMoney.text = String.format(Locale.getDefault(), "%.2f", order.payMoney)
        binding.tvTitle.text = order.product
        binding.tvOrderNumber.text = order.id
        binding.tvUser.text = UserSdk.getLoggedUser()?.nickname
        // An existing order keeps the channel it was created with, so the picker is hidden rather
        // than left editable.
        binding.payMethod.hideView()
        payType = order.payType
        binding.btnPayment.setOnClickListener(PaymentClickListener(this, order, 0))
    }

    /**
     * The sheet is forced into STATE_EXPANDED so it opens at full height instead of at the peek
     * height.
     */
    override fun onStart() {
        super.onStart()

        val bottomSheetDialog = dialog

        if (bottomSheetDialog != null) {

            val frameLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (frameLayout != null) {
                val behavior = BottomSheetBehavior.from(frameLayout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    companion object
}
