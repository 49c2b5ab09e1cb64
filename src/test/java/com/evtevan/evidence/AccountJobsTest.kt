/*
 * Takes the account screens end to end against EvidenceServer: the Personal tab and account
 * centre, login devices, sub-accounts, recharge and payment, recharge and consumption history,
 * invoices, service fees, notary agencies, the notary cloud tab and the security page.
 * AccountTest's companion holds the helpers: loggedInMain registers and logs in a user and opens
 * Main, open and nextOf follow a button into the next ContainerActivity, and the RecyclerView and
 * dialog helpers read rows and tap them by their visible text. Screens started through start or
 * nextOf are recorded in launched and torn down after each test.
 */
package com.evtevan.evidence

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.fragment.CatInvoiceFragment
import com.evtevan.evidence.ui.fragment.CatMechanismFragment
import com.evtevan.evidence.ui.fragment.PaymentFragment
import com.evtevan.evidence.ui.fragment.account.AddFragment
import com.evtevan.evidence.ui.fragment.account.CatFragment
import com.evtevan.evidence.ui.fragment.container.CenterFragment
import com.evtevan.evidence.ui.fragment.container.FeeFragment
import com.evtevan.evidence.ui.fragment.container.HistoryConsumptionFragment
import com.evtevan.evidence.ui.fragment.container.HistoryInvoicesFragment
import com.evtevan.evidence.ui.fragment.container.HistoryRechargeFragment
import com.evtevan.evidence.ui.fragment.container.InvoicesFragment
import com.evtevan.evidence.ui.fragment.container.JustMechanismFragment
import com.evtevan.evidence.ui.fragment.container.LoginDeviceFragment
import com.evtevan.evidence.ui.fragment.container.RechargeFragment
import com.evtevan.evidence.ui.fragment.container.SecurityFragment
import com.evtevan.evidence.ui.fragment.container.SubAccountFragment
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.ui.fragment.main.JustCloudFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment
import com.evtevan.evidence.viewmodel.source.BlockchainSource
import com.evtevan.evidence.viewmodel.source.ConsumeSource
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.ui.activity.UserActivity
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.AuthSource
import com.evtevan.user.viewmodel.source.UserDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.EvidenceServer

/** The account tests' helpers; destroys the screens its tests started, so none keeps talking to the server later. */
abstract class AccountTest : AppTest() {
    /**
     * Runs after every test, so screens from one test can't go on calling the server during the
     * next.
     */
    @After
    fun closeScreens() {
        // Torn down newest first; runCatching lets teardown go on when a screen is already
        // finished or destroyed.
        launched.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    companion object {
        const val PASSWORD = "secret1"
        /**
         * Shared by every test in the process; closeScreens empties it after each one.
         */
        private val launched = mutableListOf<ActivityController<*>>()

        fun <T : Activity> start(cls: Class<T>): T = launch(cls).also { launched += it }.get()

        /**
         * Records the controller of the screen started from [from], so closeScreens tears it down
         * as well.
         */
        fun <T : Activity> nextOf(from: Activity, cls: Class<T>): T = next(from, cls).also { launched += it }.get()

        /**
         * Past the agreement, [mobile] logged in through the user module's repository (real-name checked through its
         * AuthSource when [realName] is given, as the face check would hand over), Main started on the Personal tab.
         */
        fun loggedInMain(mobile: String, realName: String? = null): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            // The same agreement flag CaptureTest sets, written before Main starts.
            app.getSharedPreferences("sharedPreference", 0).edit().putBoolean("agreement_protocol", true).commit()
            Configuration.init(app)
            // The user must exist on the server before the login through the repository below.
            EvidenceServer.addUser(mobile, PASSWORD)
            // The empty observer keeps the returned LiveData observed; the login counts as done
            // once UserSdk reports this mobile.
            UserRepository(UserDataSource()).login(mobile, PASSWORD).observeForever { }
            until { UserSdk.getLoggedUser()?.mobile == mobile }
            if (realName != null) runBlocking {
                val auth = AuthSource()
                // The token's name, idCard and verificationToken are passed on to certification,
                // and UserSdk.refreshUser runs before Main is started.
                val t = auth.getVerificationToken(realName, idCard(mobile), "meta").data!!
                auth.certification("personal", t.name, t.idCard, null, null, """{"verificationToken":"${t.verificationToken}"}""")
                UserSdk.refreshUser()
            }
            val main = start(MainActivity::class.java)
            // Selecting the menu item opens the Personal tab; idle lets its fragment attach before
            // personal looks it up.
            main.binding.menuNavigation.selectedItemId = R.id.menuPersonal
            idle()
            return main
        }

        /** Lets the app work until [done] holds, at most [ms]. */
        fun until(ms: Long = 10000, done: () -> Boolean) {
            // takeIf gives true once done() holds and null until then, so waitFor stops at the
            // first check where done() is true or after ms.
            waitFor(ms) { true.takeIf { done() } }
        }

        fun personal(main: MainActivity) = main.fragment<PersonalFragment>()

        /**
         * first() throws when no fragment of type T is attached, so callers idle or wait before
         * calling it.
         */
        inline fun <reified T : Fragment> FragmentActivity.fragment(): T =
            supportFragmentManager.fragments.filterIsInstance<T>().first()

        /**
         * The cast throws when nothing with [tag] is in the child manager.
         */
        inline fun <reified T : Fragment> Fragment.sheet(tag: String): T = childFragmentManager.findFragmentByTag(tag) as T

        /** Clicks [button] of the alert dialog shown last. */
        fun alert(button: Int = DialogInterface.BUTTON_POSITIVE) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Lets the dialog's click handler and any work it starts run before the caller checks
            // the result.
            idle(800)
        }

        /** The texts each row of this list shows; [click] taps the row showing [text]. */
        fun RecyclerView.texts(): List<String> = (0 until childCount).map { texts(getChildAt(it)).joinToString("|") }

        /**
         * Hidden views and everything under them are left out, so a row's text is only what it
         * shows; texts joins a row's pieces with a bar.
         */
        private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * Taps the first row whose visible text contains [text]; only attached child views are
         * searched, so rows scrolled out of view can't be found.
         */
        fun RecyclerView.click(text: String) {
            (0 until childCount).map { getChildAt(it) }.first { texts(it).any { t -> t.contains(text) } }.performClick()
            idle(800)
        }

        /** Picks the option titled [title] in the select sheet shown last. */
        fun pick(title: String) = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(top.dratevex.common.R.id.rvOption).click(title)

        fun titles(): List<String> = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(top.dratevex.common.R.id.rvOption).texts()

        /**
         * Null when no toast has been shown.
         */
        fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

        /** Opens container screen from Personal-tab button [button] of [main]. */
        fun open(main: MainActivity, button: (PersonalFragment) -> View): ContainerActivity {
            // The click starts a ContainerActivity, which nextOf then takes and records.
            button(personal(main)).performClick()
            return nextOf(main, ContainerActivity::class.java)
        }

        /** Creates a recharge order through the app's consume source, as the payment sheet does; returns its id. */
        fun rechargeOrder(product: String = "r10", money: Float = 10f): String =
            runBlocking { ConsumeSource().recharges("alipay", product, money, "test").data!!.orderId }
    }
}

/**
 * Each test logs in with its own mobile number, so the users and orders it creates on
 * EvidenceServer don't mix with those of other tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : AccountTest() {

    @Test
    fun personalTabAndAccountCentre() {
        val main = loggedInMain("13800000001")
        screenshot(main, "a12-personal")
        // The name shows the mobile with its middle four digits masked, 13800000001 as
        // 138****0001, and a new user's balance reads 0.00.
        assertEquals("138****0001", personal(main).binding.layoutUser.tvName.text.toString())
        assertTrue(personal(main).binding.layoutUser.tvBalance.text.contains("0.00"))
        val centre = open(main) { it.binding.layoutUser.btnCenter }
        val cf = centre.fragment<CenterFragment>()
        assertEquals("138****0001", cf.binding.tvTel.text.toString())
        cf.binding.btnPasswd.performClick()
        // The password button opens UserActivity rather than a container screen, so the started
        // intent is checked in place of a screen.
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(UserActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("type", 0))
    }

    @Test
    fun loginDevices() {
        val main = loggedInMain("13800000002")
        val centre = open(main) { it.binding.layoutUser.btnCenter }
        centre.fragment<CenterFragment>().binding.btnDevice.performClick()
        val devices = nextOf(centre, ContainerActivity::class.java)
        val rv = devices.fragment<LoginDeviceFragment>().binding.layoutRecycler.rvData
        until { rv.adapter!!.itemCount == 1 }
        screenshot(devices, "a13-devices")
        assertTrue(rv.texts()[0].contains("338"))
    }

    @Test
    fun subAccountsAddPermissionsDelete() {
        val main = loggedInMain("13800000003", "张三")
        val subs = open(main) { it.binding.layoutMenu.btnSubAccount }
        val sf = subs.fragment<SubAccountFragment>()
        sf.binding.toolBar.menu.performIdentifierAction(R.id.add, 0)
        // Peeked before nextOf takes it, so its intent can be handed back through receiveResult
        // once the add screen finishes.
        val req = shadowOf(subs).peekNextStartedActivityForResult()
        val add = nextOf(subs, ContainerActivity::class.java)
        idle()
        add.fragment<AddFragment>().binding.apply {
            etName.setText("李四")
            etPhone.setText("13900000003")
            etPasswd.setText("abcdef12")
            etPasswd2.setText("abcdef12")
            etEmail.setText("li@example.com")
            // The add button is enabled only once every field is filled and both passwords match.
            assertTrue(btnAdd.isEnabled)
            btnAdd.performClick()
        }
        until { add.isFinishing }
        // The add screen's result is delivered by hand, after which the list reloads and shows the
        // new sub-account.
        shadowOf(subs).receiveResult(req.intent, Activity.RESULT_OK, null)
        until { sf.mSubAccountAdapter.items.size == 1 }
        sf.binding.layoutRv.rvData.click("李四")
        val cat = sf.sheet<CatFragment>("cat")
        // take(10) keeps the yyyy-MM-dd part of the shown creation time.
        assertEquals(top.dratevex.common.utils.DateTimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), cat.binding.tvCreateTime.text.take(10)) // the day it was added
        cat.binding.btnPermission.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        alert()
        sf.mViewModel.listSubaccount()
        until { sf.mSubAccountAdapter.items[0].rulelist == listOf("上传") }
        sf.sheet<CatFragment>("cat").binding.btnAccountDelete.performClick()
        // The delete prompt is answered with its negative button, and the list then empties.
        alert(DialogInterface.BUTTON_NEGATIVE)
        until { sf.mSubAccountAdapter.items.isEmpty() }
        screenshot(subs, "a14-subaccounts")
    }

    @Test
    fun rechargeAmountsIntoPayment() {
        val main = loggedInMain("13800000004")
        val recharge = open(main) { it.binding.layoutUser.btnRecharge }
        val rf = recharge.fragment<RechargeFragment>()
        // Four preset amounts come from the server, with the custom-amount layout shown beside
        // them.
        until { rf.mMoneyAdapter.items.size == 4 }
        screenshot(recharge, "a15-recharge")
        assertTrue(rf.binding.layoutCustom.isShown)
        // Tapping a preset row sets the total, and the payment sheet opened next carries the same
        // amount.
        rf.binding.rvMoney.click("98.00")
        assertTrue(rf.binding.tvTotalBalance.text.contains("98.00"))
        rf.binding.btnRechargeNow.performClick()
        idle()
        val pay = rf.sheet<PaymentFragment>("payment")
        assertEquals("98.00", pay.binding.tvMoney.text.toString())
    }

    @Test
    fun paymentHandsOffToPayAppAndCreditsPaidOrder() {
        val main = loggedInMain("13800000005")
        val recharge = open(main) { it.binding.layoutUser.btnRecharge }
        val rf = recharge.fragment<RechargeFragment>()
        rf.binding.rvMoney.click("10.00")
        rf.binding.btnRechargeNow.performClick()
        idle()
        val pay = rf.sheet<PaymentFragment>("payment")
        // Payment stays disabled until the agreement box is checked.
        assertTrue(!pay.binding.btnPayment.isEnabled)
        pay.binding.btnPaymentAgreement.isChecked = true
        pay.binding.btnPayment.performClick()
        // The order is created asynchronously before the hand-off, so the test waits for the
        // started activity before taking it.
        until { shadowOf(recharge).peekNextStartedActivity() != null }
        val handOff = shadowOf(recharge).nextStartedActivity
        // The hand-off URI uses the alipays scheme and carries the serial number the server holds
        // for the order.
        assertEquals("alipays", handOff.data!!.scheme)
        val orderId = pay.binding.tvOrderNumber.text.toString()
        assertTrue(handOff.data.toString().contains(runBlocking { ConsumeSource().queryOrder(orderId).data!!.serialNumber }))
        // The order is paid on the server side; the negative button of the app's prompt then
        // closes the screen and the balance reaches 10.
        assertTrue(EvidenceServer.markPaid(orderId))
        alert(DialogInterface.BUTTON_NEGATIVE)
        until { recharge.isFinishing }
        until { UserSdk.getLoggedUser()!!.money == 10f }
    }

    @Test
    fun rechargeHistoryCloseAndInvoice() {
        val main = loggedInMain("13800000006")
        // Both orders exist before the screen opens; the list shows the later, paid one first.
        val unpaid = rechargeOrder()
        val paid = rechargeOrder("r50", 50f)
        EvidenceServer.markPaid(paid)
        val history = open(main) { it.binding.layoutUser.btnRechargeHistory }
        val hf = history.fragment<HistoryRechargeFragment>()
        until { hf.mOrderAdapter.items.map { it.id } == listOf(paid, unpaid) }
        hf.binding.layoutRecycler.rvData.click(unpaid)
        // Tapping a row opens a select sheet; closing the order is confirmed with the positive
        // button, and its status then becomes closed.
        pick(main.getString(R.string.payment_close))
        alert()
        until { hf.mOrderAdapter.items.first { it.id == unpaid }.status == "closed" }
        screenshot(history, "a17-history")
        hf.binding.layoutRecycler.rvData.click(paid)
        pick(main.getString(R.string.invoices))
        val apply = shadowOf(history).nextStartedActivity
        // For the paid order the invoice option starts a screen with type extra 80 and a param
        // that holds the order id.
        assertEquals(80, apply.getIntExtra("type", 0))
        assertTrue(apply.getStringExtra("param")!!.contains(paid))
    }

    @Test
    fun consumptionHistory() {
        val main = loggedInMain("13800000007")
        // The paid recharge funds the prepayment for c200, which then shows as the only
        // consumption row.
        EvidenceServer.markPaid(rechargeOrder())
        runBlocking { BlockchainSource().prepayment("c200") }
        val history = open(main) { it.binding.layoutUser.btnConsumption }
        val hf = history.fragment<HistoryConsumptionFragment>()
        until { hf.mOrderAdapter.items.map { it.product } == listOf("拍照取证") }
        assertFalse(hf.binding.layoutRecycler.tvEmpty.isShown) // no empty text over the rows
        screenshot(history, "a18-consumption")
        hf.binding.layoutRecycler.rvData.click("拍照取证")
        // Tapping a consumption row only shows the copy-order tip as a toast.
        assertEquals(main.getString(R.string.payment_copy_order_tip), toast())
    }

    @Test
    fun applyForInvoiceThenSeeItInHistory() {
        val main = loggedInMain("13800000008")
        val paid = rechargeOrder("r50", 50f)
        EvidenceServer.markPaid(paid)
        val history = open(main) { it.binding.layoutUser.btnRechargeHistory }
        until { history.fragment<HistoryRechargeFragment>().mOrderAdapter.items.size == 1 }
        history.fragment<HistoryRechargeFragment>().binding.layoutRecycler.rvData.click(paid)
        pick(main.getString(R.string.invoices))
        val form = nextOf(history, ContainerActivity::class.java)
        form.fragment<InvoicesFragment>().binding.apply {
            // With the company type chosen, the button stays disabled until the tax number is
            // entered as well as the name and email.
            rgType.check(R.id.company)
            etName.setText("某某科技有限公司")
            etEmail.setText("tax@example.com")
            assertTrue(!btnInvoices.isEnabled)
            etTax.setText("91110105MA0000000X")
            btnInvoices.performClick()
        }
        // The form finishes once the application is sent; it then shows in the invoices history,
        // and its detail sheet lists the paid order.
        until { form.isFinishing }
        val invoices = open(main) { it.binding.layoutUser.btnInvoices }
        val hf = invoices.fragment<HistoryInvoicesFragment>()
        until { hf.mInvoicesAdapter.items.map { it.title } == listOf("某某科技有限公司") }
        hf.binding.layoutRecycler.rvData.click("某某科技有限公司")
        screenshot(invoices, "a20-invoice")
        assertTrue(hf.sheet<CatInvoiceFragment>("catInvoice").binding.tvOrders.text.contains(paid))
    }

    @Test
    fun serviceFees() {
        val main = loggedInMain("13800000009")
        val fees = open(main) { it.binding.layoutMenu.btnServiceFee }
        // The fee list is ready once it holds seven rows.
        until { fees.fragment<FeeFragment>().binding.layoutRecycler.rvData.adapter!!.itemCount == 7 }
        screenshot(fees, "a21-fees")
    }

    @Test
    fun notaryAgencySelected() {
        val main = loggedInMain("13800000010")
        // Once the start has asked for its notices, its token refresh has answered: it can't answer after the choice.
        waitFor { androidx.lifecycle.ViewModelProvider(main)[com.evtevan.evidence.viewmodel.MainViewModel::class.java].listLiveData.value }
        val agencies = open(main) { it.binding.layoutMenu.btnNotarizationAgency }
        val jf = agencies.fragment<JustMechanismFragment>()
        // Two agencies are listed; saving one from its detail sheet shows its name on the Personal
        // tab and toasts the save.
        until { jf.mMechanismAdapter.items.size == 2 }
        jf.binding.layoutRecycler.rvData.click("上海市东方公证处")
        jf.sheet<CatMechanismFragment>("mechanism").binding.btnSetting.performClick()
        until { personal(main).binding.layoutMenu.tvNotarization.text.toString() == "上海市东方公证处" }
        assertEquals(main.getString(R.string.save_success), toast())
    }

    @Test
    fun notaryCloudTab() {
        val main = loggedInMain("13800000011")
        main.binding.menuNavigation.selectedItemId = R.id.menuJustCloud
        val jc = main.fragment<JustCloudFragment>()
        // The five help pictures, then the (empty) notarization list, read to its end.
        until { jc.binding.rvData.adapter?.itemCount == 5 && !jc.viewModel.hasMorePages() }
        screenshot(main, "a23-just-cloud")
    }

    @Test
    fun securityPageFromHome() {
        val main = loggedInMain("13800000012")
        main.binding.menuNavigation.selectedItemId = R.id.menuHome
        val rv = main.fragment<HomeFragment>().binding.rvFunc
        // Six home functions; the security entry is at position 5 and is scrolled into view first,
        // because click only sees attached rows.
        until { rv.adapter!!.itemCount == 6 }
        rv.scrollToPosition(5)
        idle()
        rv.click(main.getString(R.string.func_security))
        val page = nextOf(main, ContainerActivity::class.java)
        screenshot(page, "c11-security")
        // Throws when SecurityFragment isn't attached, which is what this test checks.
        page.fragment<SecurityFragment>()
    }
}
