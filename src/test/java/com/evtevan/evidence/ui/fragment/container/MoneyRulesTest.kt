/*
 * Covers the money flows of the recharge screen and the recharge history. It checks how a
 * discount's time window decides the price, how a typed amount overrides a picked one, and what an
 * unconfirmed payment leaves behind. It also checks which actions each order state offers and how
 * the history pages. Orders and their states are prepared through ConsumeSource and
 * EvidenceServer. The checks then drive the screens and read back orders, the logged-in user's
 * money and the adapters' contents. The private pay helper takes the recharge screen through the
 * payment sheet up to the question asked after a payment attempt, and the tests continue from
 * there.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter4.loadState.LoadState
import com.evtevan.evidence.AccountTest
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.ui.fragment.PaymentFragment
import com.evtevan.evidence.viewmodel.source.ConsumeSource
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoneyRulesTest : AccountTest() {

    @Test
    fun discountHoldsOnlyInsideItsWindow() {
        // Timestamps are epoch seconds. With price 100 and factor 0.9, a window from a minute ago
        // to a minute ahead gives 100 × 0.9 = 90, while a window that ended a minute ago gives the
        // full 100.
        val now = System.currentTimeMillis() / 1000
        assertEquals(90f, FeeData("r", "r", "元", "count", 100f, 0.9f, now - 60, now + 60).finalPrice, 0.001f)
        assertEquals(100f, FeeData("r", "r", "元", "count", 100f, 0.9f, now - 120, now - 60).finalPrice, 0.001f)
        val recharge = open(loggedInMain("13800000101")) { it.binding.layoutUser.btnRecharge }
        val rf = recharge.fragment<RechargeFragment>()
        // The list is waited on until all four server options are in.
        until { rf.mMoneyAdapter.items.size == 4 }
        val rows = rf.binding.rvMoney.texts()
        // Inside the window the original price is struck through beside the discounted one; without one it stands alone.
        assertTrue(rows.any { it.contains("98.00") && it.contains("100.00") })
        assertTrue(rows.any { it == "10.00" })
    }

    @Test
    fun customAmountReplacesSelectionAndIsPaidInFull() {
        val recharge = open(loggedInMain("13800000102")) { it.binding.layoutUser.btnRecharge }
        val rf = recharge.fragment<RechargeFragment>()
        until { rf.mMoneyAdapter.items.size == 4 }
        // A preset is picked first, so typing an amount has a selection to clear.
        rf.binding.rvMoney.click("98.00")
        rf.binding.etMoney.setText("33")
        // -1 means no row stays selected, and the total follows the typed 33.
        assertEquals(-1, rf.mMoneyAdapter.selectedPosition)
        assertTrue(rf.binding.tvTotalBalance.text.contains("33.00"))
        val pay = pay(rf)
        // The order is looked up by the number shown on the payment sheet; it charges exactly the
        // typed 33.
        val order = runBlocking { ConsumeSource().queryOrder(pay.binding.tvOrderNumber.text.toString()).data!! }
        assertEquals(33f, order.payMoney)
    }

    @Test
    fun unpaidOrderLeavesBalanceAsItWas() {
        val main = loggedInMain("13800000103")
        val recharge = open(main) { it.binding.layoutUser.btnRecharge }
        val rf = recharge.fragment<RechargeFragment>()
        until { rf.mMoneyAdapter.items.size == 4 }
        rf.binding.rvMoney.click("50.00")
        val pay = pay(rf)
        // The user says the payment went through, but the billing stand-in never saw it paid.
        alert(DialogInterface.BUTTON_NEGATIVE)
        // Once the order is found unpaid, the screen shows the payment-failed message instead of
        // closing.
        until { ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString() == main.getString(R.string.payment_fail_message) }
        assertFalse(recharge.isFinishing)
        // Neither the stored user's money nor the Personal tab's balance moved, and the order is
        // still in the payment state.
        assertEquals(0f, UserSdk.getLoggedUser()!!.money)
        assertTrue(personal(main).binding.layoutUser.tvBalance.text.contains("0.00"))
        assertEquals("payment", runBlocking { ConsumeSource().queryOrder(pay.binding.tvOrderNumber.text.toString()).data!!.status })
    }

    @Test
    fun orderActionsFollowItsState() {
        val main = loggedInMain("13800000104")
        // Three orders in three states: one closed, one for 50 marked paid, and one left unpaid.
        val closed = rechargeOrder()
        runBlocking { ConsumeSource().close(closed) }
        val paid = rechargeOrder("r50", 50f)
        EvidenceServer.markPaid(paid)
        val unpaid = rechargeOrder()
        val history = open(main) { it.binding.layoutUser.btnRechargeHistory }
        val hf = history.fragment<HistoryRechargeFragment>()
        val rv = hf.binding.layoutRecycler.rvData
        until { hf.mOrderAdapter.items.size == 3 }
        val s = { id: Int -> main.getString(id) }
        rv.click(unpaid)
        // An unpaid order offers copying, continuing the payment and closing.
        assertEquals(listOf(s(R.string.payment_copy_order), s(R.string.payment_continue), s(R.string.payment_close)), titles())
        // The dialog is dismissed so that the next tap's dialog is the latest one.
        ShadowDialog.getLatestDialog().dismiss()
        rv.click(closed)
        // A closed order has no action list; a tap only copies its number.
        assertEquals(s(R.string.payment_copy_order_tip), toast())
        rv.click(paid)
        // A paid order offers copying, a refund and invoices.
        assertEquals(listOf(s(R.string.payment_copy_order), s(R.string.payment_refund), s(R.string.invoices)), titles())
        pick(s(R.string.payment_refund))
        alert()
        assertEquals(s(R.string.payment_refund_reason), toast()) // a blank reason is asked for, not sent
        rv.click(paid)
        pick(s(R.string.payment_refund))
        // With a reason typed into the dialog, confirming sends the refund and the row moves to
        // refunding.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvName).text = "不需要了"
        alert()
        until { hf.mOrderAdapter.items.first { it.id == paid }.status == "refunding" }
        // After the user is refreshed, the money is still 0.
        runBlocking { UserSdk.refreshUser() }
        assertEquals(0f, UserSdk.getLoggedUser()!!.money)
        // A refunding order offers no actions: a tap only copies its number.
        ShadowToast.reset()
        rv.click(paid)
        assertEquals(s(R.string.payment_copy_order_tip), toast())
    }

    @Test
    fun historyPagesUntilTheLastPage() {
        val main = loggedInMain("13800000105")
        repeat(21) { rechargeOrder() }
        val history = open(main) { it.binding.layoutUser.btnRechargeHistory }
        val hf = history.fragment<HistoryRechargeFragment>()
        // 21 orders are one more than the first page holds: the first load shows 20 and reports
        // more to come, which is NotLoading(false).
        until { hf.mOrderAdapter.items.size == 20 }
        assertEquals(LoadState.NotLoading(false), hf.mQuickAdapterHelper.trailingLoadState)
        val rv = hf.binding.layoutRecycler.rvData
        // Scrolling to the end loads the last order, and the state turns to NotLoading(true), the
        // end of pagination.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        until { hf.mOrderAdapter.items.size == 21 }
        assertEquals(LoadState.NotLoading(true), hf.mQuickAdapterHelper.trailingLoadState)
        // Scrolling away and back to the end must not load again: after a second of idling the
        // list still has 21 rows and the view model reports no more pages.
        rv.scrollToPosition(0)
        idle()
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle(1000)
        assertEquals(21, hf.mOrderAdapter.items.size)
        assertFalse(hf.mViewModel.hasMorePages())
    }

    /** Recharges what [rf] holds through the payment sheet, its agreement ticked, up to the pay-result question. */
    private fun pay(rf: RechargeFragment): PaymentFragment {
        // The idle lets the payment sheet attach before it is looked up by its payment tag.
        rf.binding.btnRechargeNow.performClick()
        idle()
        val pay = rf.sheet<PaymentFragment>("payment")
        pay.binding.btnPaymentAgreement.isChecked = true
        pay.binding.btnPayment.performClick()
        // Waiting for an AlertDialog in particular keeps an earlier non-alert dialog from ending
        // the wait; that alert is the question the callers then answer.
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        return pay
    }
}
