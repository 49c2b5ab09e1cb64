/*
 * Checks sub-account rules from the master's side through the real screens: who may open
 * sub-account management, the cap on how many a real-named master may add, the add form's field
 * checks, and editing and disabling an existing sub-account. Sub-accounts are created directly
 * through SubaccountSource under whichever account was logged in last. Each check then drives the
 * UI and reads the outcome from toasts, started activities and view states, or from fresh login
 * calls through UserDataSource.
 */
package com.evtevan.evidence.ui.fragment.account

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.evtevan.evidence.AccountTest
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.fragment.container.SubAccountFragment
import com.evtevan.evidence.viewmodel.source.SubaccountSource
import com.evtevan.user.bean.response.SubAccount
import com.evtevan.user.viewmodel.source.UserDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubAccountRulesTest : AccountTest() {

    /** Adds a sub-account of the logged-in master through the app's own source. */
    private fun addSub(mobile: String, name: String = "子$mobile") = runBlocking {
        // Every sub gets the fixed password abcdef12, which the edit test later logs in with;
        // every assertion below treats code 1 as success.
        SubaccountSource().add("abcdef12", SubAccount(name, "", null, mobile, null, null, null, 0L)).code
    }

    /**
     * Opens the list from the Personal tab and waits for [count] rows with the loading view
     * hidden; the second condition matters for count 0, which an empty adapter meets before the
     * first load has finished.
     */
    private fun subAccounts(main: com.evtevan.evidence.ui.activity.MainActivity, count: Int): SubAccountFragment {
        val sf = open(main) { it.binding.layoutMenu.btnSubAccount }.fragment<SubAccountFragment>()
        until { sf.mSubAccountAdapter.items.size == count && !sf.binding.layoutRv.loading.isShown }
        return sf
    }

    @Test
    fun onlyRealNamedMastersManageSubAccounts() {
        // A master logged in without a name is refused: tapping the menu entry only shows the
        // real-name tip toast and starts no activity.
        val main = loggedInMain("13800000201")
        personal(main).binding.layoutMenu.btnSubAccount.performClick()
        assertEquals(main.getString(R.string.add_account_auth_tip), toast())
        assertNull(shadowOf(main).nextStartedActivity)
        // A master logged in with a name may add a sub; addSub relies on this being the account
        // logged in last.
        loggedInMain("13800000202", "王五")
        assertEquals(1, addSub("13900000202"))
        // Logged in as the sub itself, the menu entry is hidden altogether.
        val sub = loggedInMain("13900000202")
        assertEquals(View.GONE, personal(sub).binding.layoutMenu.btnSubAccount.visibility)
    }

    @Test
    fun addingStopsAtTheRealNameLimit() {
        val main = loggedInMain("13800000203", "赵六")
        (1..3).forEach { assertEquals(1, addSub("1390000030$it")) }
        // Three subs are already stored, so the toolbar's add action stops at the max tip instead
        // of opening the add screen.
        val sf = subAccounts(main, 3)
        sf.binding.toolBar.menu.performIdentifierAction(R.id.add, 0)
        assertEquals(main.getString(R.string.add_account_max_tip), toast())
        assertNull(shadowOf(sf.requireActivity()).nextStartedActivity)
    }

    @Test
    fun newAccountNeedsStrongMatchingPasswordAndValidPhone() {
        val sf = subAccounts(loggedInMain("13800000204", "钱七"), 0)
        sf.binding.toolBar.menu.performIdentifierAction(R.id.add, 0)
        val add = nextOf(sf.requireActivity(), ContainerActivity::class.java).fragment<AddFragment>()
        add.binding.apply {
            etName.setText("孙八")
            // Each field is checked as its text changes, with no button press: a ten-digit number
            // starting with 2 fails the phone rule, letters only fail the complexity rule, and a
            // seven-letter repeat differs from the eight-letter password.
            etPhone.setText("2390000040")
            etPasswd.setText("abcdefgh")
            etPasswd2.setText("abcdefg")
            assertEquals(add.getString(R.string.phone_incorrect), etPhoneLayout.error)
            assertEquals(add.getString(R.string.passwd_complex), etPasswdLayout.error)
            assertEquals(add.getString(R.string.passwd_not_match), etPasswd2Layout.error)
            assertFalse(btnAdd.isEnabled)
            // Eleven digits, letters plus a digit, and the same text twice clear the phone error
            // and enable the add button.
            etPhone.setText("13900000404")
            etPasswd.setText("abcdefg1")
            etPasswd2.setText("abcdefg1")
            assertNull(etPhoneLayout.error)
            assertTrue(btnAdd.isEnabled)
        }
    }

    @Test
    fun editKeepsPasswordAndDisableBlocksLogin() {
        val main = loggedInMain("13800000205", "周九")
        addSub("13900000505")
        val sf = subAccounts(main, 1)
        // Opens the first row's overflow menu and lets it settle; used for both the edit and the
        // disable action.
        val more = { sf.binding.layoutRv.rvData.getChildAt(0).findViewById<View>(R.id.btnMore).performClick(); idle() }
        more()
        pick(main.getString(R.string.edit))
        // The request is peeked, not taken, before nextOf, so it can later be handed back through
        // receiveResult.
        val req = shadowOf(sf.requireActivity()).peekNextStartedActivityForResult()
        val edit = nextOf(sf.requireActivity(), ContainerActivity::class.java)
        edit.fragment<AddFragment>().binding.apply {
            // In edit mode the phone field is locked.
            assertFalse(etPhone.isEnabled)
            etName.setText("吴十")
            btnAdd.performClick()
        }
        until { edit.isFinishing }
        // Robolectric does not deliver the result on its own when the edit screen finishes; the
        // list reloads only once it gets RESULT_OK for this request.
        shadowOf(sf.requireActivity()).receiveResult(req.intent, Activity.RESULT_OK, null)
        until { sf.mSubAccountAdapter.items[0].nickname == "吴十" }
        // The sub still logs in with the password it was created with, so saving the name left the
        // password alone.
        assertEquals(1, runBlocking { UserDataSource().login("13900000505", "abcdef12").code })
        more()
        pick(main.getString(R.string.disable))
        // The disable choice is confirmed through the dialog's negative button.
        alert(DialogInterface.BUTTON_NEGATIVE)
        until { sf.binding.layoutRv.rvData.getChildAt(0).findViewById<View>(R.id.disabled).isShown }
        // Once the row shows the disabled badge, the same login returns code 0.
        assertEquals(0, runBlocking { UserDataSource().login("13900000505", "abcdef12").code })
    }
}
