/*
 * Drives the user module's flows end to end through the real screens. These cover password and
 * code login, password reset, changing the mobile number, profile editing and avatar upload. They
 * also cover account deletion, logout, both kinds of real-name verification and its cancelling,
 * and token refresh. The top-level helpers give each test a logged-out app, log in through
 * UserRepository and read SMS codes from EvidenceServer. They also act as the system when an
 * activity returns a result or the document picker answers. A typical test starts MainActivity or
 * the account centre, follows each started activity with next, fills the shown fragment's views,
 * taps through tap(), then checks UserSdk's logged-in user and the screens.
 */
package com.evtevan.user

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evtevan.evidence.AppTest
import com.evtevan.evidence.R
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.ui.activity.ContainerActivity
import com.evtevan.evidence.ui.activity.MainActivity
import com.evtevan.evidence.ui.fragment.CatAuthenticationFragment
import com.evtevan.evidence.ui.fragment.container.CenterFragment
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment
import com.evtevan.user.entry.UserContracts
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.manager.LoginManager
import com.evtevan.user.ui.activity.UserActivity
import com.evtevan.user.ui.fragment.AuthenticationFragment
import com.evtevan.user.ui.fragment.AuthenticationUnFragment
import com.evtevan.user.ui.fragment.AvatarFragment
import com.evtevan.user.ui.fragment.DeleteFragment
import com.evtevan.user.ui.fragment.LoginFragment
import com.evtevan.user.ui.fragment.MobileFragment
import com.evtevan.user.ui.fragment.ResetPasswdFragment
import com.evtevan.user.ui.fragment.UpdateFragment
import com.evtevan.user.viewmodel.repository.AuthRepository
import com.evtevan.user.viewmodel.repository.UserRepository
import com.evtevan.user.viewmodel.source.UserDataSource
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.EvidenceServer
import top.dratevex.common.utils.MMKVUtils

/** Past the agreement as after accepting it, with no one logged in and no SMS countdown pending. */
fun freshApp() {
    val app = RuntimeEnvironment.getApplication()
    // commit() writes synchronously, so the flag is stored before Configuration.init runs.
    app.getSharedPreferences("sharedPreference", 0).edit().putBoolean("agreement_protocol", true).commit()
    Configuration.init(app)
    // Logging out first means no test starts with a session left by the one before.
    runBlocking { LoginManager.logout() }
    listOf("mobilelogin", "resetpwd", "checkAccount", "changemobile", "delete", "unRealname").forEach(MMKVUtils::remove)
}

/** The SMS code the server stand-in sent to [mobile], once the app has had the reply. */
fun smsCode(mobile: String): String {
    val end = System.currentTimeMillis() + 10000
    // Polls every 50 ms for at most 10 s while the app's request reaches the server, then idles
    // once more so the app has handled the reply.
    while (EvidenceServer.lastCode(mobile) == null && System.currentTimeMillis() < end) AppTest.idle(50)
    AppTest.idle()
    return EvidenceServer.lastCode(mobile)
}

/** Logs in through the user module's own repository, as the login screen does. */
fun login(mobile: String, password: String = "secret123") {
    EvidenceServer.addUser(mobile, password)
    // check throws IllegalStateException if UserSdk still reports no login after the repository's
    // result.
    AppTest.await(UserRepository(UserDataSource()).login(mobile, password))
    check(UserSdk.isLogin())
}

/** The user screen for [type], started with the intent the app's UserContracts builds. */
fun userScreen(type: Int): UserActivity =
    AppTest.launch(UserActivity::class.java, UserContracts().createIntent(RuntimeEnvironment.getApplication(), type)).get()

/** A user's tap: only on an enabled view. */
fun View.tap() {
    // performClick runs the listener even on a disabled view, so this fails with the view's
    // description instead.
    assertTrue("$this is disabled", isEnabled)
    performClick()
}

/**
 * single() fails unless exactly one fragment of type T sits in the activity's own fragment
 * manager; fragments in child managers are not searched.
 */
inline fun <reified T : Fragment> FragmentActivity.shown(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single()

/** Hands [done]'s result to [to], which started it, as the system does when [done] finishes. */
fun returnTo(to: Activity, done: Activity) {
    assertTrue(done.isFinishing)
    // done.intent identifies the request, so it must be the intent [to] started [done] with; the
    // result code and data are those [done] set before finishing.
    shadowOf(to).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    AppTest.idle()
}

/** Answers the picker [from] opened last with [file], as the system document picker does. */
fun pick(from: Activity, file: File) {
    // Takes the most recent started-for-result intent and checks it is a document-open request
    // before answering it.
    val request = shadowOf(from).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
    shadowOf(from).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    AppTest.idle(1000)
}

fun picture(width: Int, height: Int): File {
    // The red channel is width % 255, so each size gets its own colour: 800 gives 35 and 900 gives
    // 135.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(width % 255, 90, 160)) }
    // The width in the file name keeps pictures of different sizes from overwriting each other;
    // PNG is lossless and ignores the quality value.
    return File(RuntimeEnvironment.getApplication().cacheDir, "pick$width.png").also { f ->
        f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserJobsTest : AppTest() {

    @Before
    fun start() = freshApp()

    /** Main on the Personal tab, once its start-up token refresh (2 s in) has run. */
    private fun main(): MainActivity = launch(MainActivity::class.java).get().also {
        it.binding.viewPager2.currentItem = 3
        idle(2500)
    }

    private fun MainActivity.personal() = shown<PersonalFragment>()

    /** Personal tab -> account centre (the logged-in user's centre screen). */
    private fun center(main: MainActivity): ContainerActivity {
        // For a logged-in user the tap starts the centre, which next then picks up.
        main.personal().binding.layoutUser.btnCenter.tap()
        idle()
        return next(main, ContainerActivity::class.java).get()
    }

    @Test
    fun passwordLoginFromPersonalTab() {
        EvidenceServer.addUser("13800000001", "secret123")
        val main = main()
        main.personal().binding.layoutUser.btnCenter.tap()
        idle()
        val user = next(main, UserActivity::class.java).get()
        val login = user.shown<LoginFragment>()
        // The login screen opens on the code form, which the code-login test uses as is; this
        // button switches to the password form.
        login.binding.btnLoginOther.tap()
        idle()
        login.binding.loginLayout.apply {
            etTel.setText("13800000001")
            etPasswd.setText("secret123")
            cbAgree.isChecked = true
            idle()
            screenshot(user, "a1-login")
            this.login.tap()
        }
        idle(1500)
        assertTrue(user.isFinishing)
        assertEquals("13800000001", UserSdk.getLoggedUser()?.mobile)
        // The Personal tab masks the middle four digits: 13800000001 becomes 138****0001.
        assertEquals("138****0001", main.personal().binding.layoutUser.tvName.text.toString())
    }

    @Test
    fun codeLoginFromCaptureGate() {
        val main = main()
        main.binding.viewPager2.currentItem = 0
        idle(500)
        // With no one logged in, the first home function opens the login screen.
        main.shown<HomeFragment>().binding.rvFunc.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        idle()
        val user = next(main, UserActivity::class.java).get()
        user.shown<LoginFragment>().binding.loginLayout.apply {
            "13800000002".forEach { etTel.append("$it") } // typed digit by digit
            assertNull(telLayout.error)
            // Requesting the code starts the countdown, which keeps the button disabled even after
            // the code has arrived.
            btnCode.tap()
            cbAgree.isChecked = true
            etCode.setText(smsCode("13800000002"))
            assertFalse(btnCode.isEnabled)
            login.tap()
        }
        idle(1500)
        assertTrue(user.isFinishing)
        assertTrue(UserSdk.isLogin()) // a new number is registered by its first code login
    }

    @Test
    fun resetPasswordFromLoginScreen() {
        EvidenceServer.addUser("13800000003", "oldpass99")
        val login = userScreen(UserContracts.LOGIN)
        val form = login.shown<LoginFragment>().binding
        form.btnLoginOther.tap()
        idle()
        form.loginLayout.etTel.setText("13800000003")
        // The number typed on the login form is carried over to the reset screen.
        form.loginLayout.btnForgotPass.tap()
        idle()
        val reset = next(login, UserActivity::class.java).get()
        reset.shown<ResetPasswdFragment>().binding.loginLayout.apply {
            assertEquals("13800000003", etTel.text.toString())
            btnCode.tap()
            cbAgree.isChecked = true
            etPasswd.setText("newpass99")
            etCode.setText(smsCode("13800000003"))
            this.login.tap()
        }
        idle(1000)
        // Once the reset screen's result is handed back, the login form still holds the number and
        // the new password logs in.
        returnTo(login, reset)
        form.loginLayout.apply {
            assertEquals("13800000003", etTel.text.toString())
            etPasswd.setText("newpass99")
            cbAgree.isChecked = true
            this.login.tap()
        }
        idle(1500)
        assertTrue(UserSdk.isLogin())
    }

    @Test
    fun changeMobileFromCentre() {
        login("13800000004")
        val center = center(main())
        center.shown<CenterFragment>().binding.btnChangeTel.tap()
        idle()
        val user = next(center, UserActivity::class.java).get()
        // Each screen shows the title its fragment sets, not the app's label.
        assertEquals(center.getString(R.string.personal_data), center.shown<CenterFragment>().binding.toolBar.title)
        assertEquals(user.getString(R.string.login_change_mobile), user.shown<MobileFragment>().binding.toolBar.title)
        user.shown<MobileFragment>().binding.apply {
            btnCode.tap()
            etCode.setText(smsCode("13800000004"))
            // The old number's code unlocks the second step, and the idle lets it appear before
            // the new number is entered.
            nextStep.tap()
            idle(800)
            etNewTel.setText("13900000004")
            btnNewCode.tap()
            etNewCode.setText(smsCode("13900000004"))
            btnSubmit.tap()
        }
        idle(1000)
        assertTrue(user.isFinishing)
        assertEquals("13900000004", UserSdk.getLoggedUser()!!.mobile)
        // Both the stored user and the centre show the new number, masked the same way.
        assertEquals("139****0004", center.shown<CenterFragment>().binding.tvTel.text.toString())
    }

    @Test
    fun editProfileFromCentreMenu() {
        login("13800000005")
        val center = center(main())
        // The centre's toolbar menu opens the profile editor.
        shadowOf(center).clickMenuItem(R.id.update)
        idle()
        val user = next(center, UserActivity::class.java).get()
        user.shown<UpdateFragment>().binding.apply {
            etName.setText("Evan")
            etEmail.setText("evan@example.com")
            btnUpdate.tap()
        }
        idle(1000)
        assertTrue(user.isFinishing)
        runBlocking { UserSdk.refreshUser() } // what the server now holds
        assertEquals("evan@example.com", UserSdk.getLoggedUser()!!.email)
        // The centre shows the new name once the main looper has run.
        idle()
        assertEquals("Evan", center.shown<CenterFragment>().binding.tvAccountName.text.toString())
    }

    @Test
    fun avatarPickCropUpload() {
        login("13800000006")
        val center = center(main())
        center.shown<CenterFragment>().binding.ivAvatar.tap()
        idle()
        val user = next(center, UserActivity::class.java).get()
        // The picked picture goes on to UCrop, and returnTo then delivers the crop's result to the
        // user screen.
        pick(user, picture(800, 600))
        val crop = next(user, UCropActivity::class.java).get()
        returnTo(user, crop)
        // After the crop, the button reads as the upload action.
        user.shown<AvatarFragment>().binding.btnCrop.apply { assertEquals(user.getString(R.string.login_upload), text) }.tap()
        idle(2000)
        assertTrue(user.isFinishing)
        val avatar = UserSdk.getLoggedUser()!!.avatar!!
        // The avatar URL is fetched and decoded to check the pixel size of what the server stored.
        val uploaded = BitmapFactory.decodeStream(URL(avatar).openStream())
        assertEquals(512, uploaded.width) // the cropped square, not the picked picture
        assertEquals(512, uploaded.height)
    }

    @Test
    fun deleteAccountFromCentreMenu() {
        login("13800000007")
        val center = center(main())
        shadowOf(center).clickMenuItem(R.id.delete)
        idle()
        val user = next(center, UserActivity::class.java).get()
        val delete = user.shown<DeleteFragment>()
        // The delete button opens a dialog that asks for an SMS code; its positive button confirms
        // the deletion.
        delete.binding.btnDelete.tap()
        idle()
        delete.mLoginDialogCodeBinding.btnCode.tap()
        delete.mLoginDialogCodeBinding.etCode.setText(smsCode("13800000007"))
        delete.deleteDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle(1000)
        assertTrue(user.isFinishing)
        assertFalse(UserSdk.isLogin())
        assertTrue(center.isFinishing) // the centre closes once no one is logged in
    }

    @Test
    fun logoutFromCentre() {
        login("13800000008")
        val main = main()
        val center = center(main)
        center.shown<CenterFragment>().binding.btnExit.tap()
        idle()
        // Logging out finishes the centre; once its result reaches MainActivity, Main starts the
        // login screen.
        returnTo(main, center)
        val user = next(main, UserActivity::class.java).get()
        idle(1000)
        assertFalse(UserSdk.isLogin())
        user.shown<LoginFragment>()
        // The Personal tab shows the not-logged-in label.
        assertEquals(main.getString(R.string.login_no), main.personal().binding.layoutUser.tvName.text.toString())
        main.personal().binding.layoutUser.userVip.tap()
        idle()
        assertEquals(1, shadowOf(main).nextStartedActivity.getIntExtra("type", 0)) // the login screen, not real-name
    }

    @Test
    fun realNamePersonFromCaptureGate() {
        login("13800000009")
        val main = main()
        main.binding.viewPager2.currentItem = 0
        idle(500)
        // With a user logged in, the same tap shows the realName dialog fragment, whose negative
        // button leads to the verification screen.
        main.shown<HomeFragment>().binding.rvFunc.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        idle()
        (dialogFragment(main, "realName").dialog as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        idle()
        val user = next(main, UserActivity::class.java).get()
        user.shown<AuthenticationFragment>().binding.apply {
            etName.setText("张三")
            etCode.setText("11010519491231002X")
            // Two seconds of idling cover the verification round trip after btnNext.
            btnNext.tap()
        }
        idle(2000)
        assertTrue(user.isFinishing)
        assertEquals("张三", UserSdk.getLoggedUser()!!.auth?.name)
    }

    @Test
    fun realNameCompanyFromPersonalTab() {
        login("13800000010")
        val main = main()
        main.personal().binding.layoutMenu.btnAuth.tap()
        idle()
        val user = next(main, UserActivity::class.java).get()
        val auth = user.shown<AuthenticationFragment>()
        // The legal-person option switches the form to company verification, with the picture
        // chosen through an options dialog.
        auth.binding.rbLegal.isChecked = true
        auth.binding.btnSelect.tap()
        idle()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(top.dratevex.common.R.id.rvOption)
        options.findViewHolderForAdapterPosition(1)!!.itemView.tap() // a picture from the documents
        idle()
        pick(user, picture(900, 640))
        // The company name field is filled in once the picture has been read, and the verified
        // name must match it.
        idle(1500)
        val company = auth.binding.tvCompanyName.text.toString()
        assertTrue(company.endsWith("科技有限公司"))
        auth.binding.btnNext.tap()
        idle(2000)
        assertTrue(user.isFinishing)
        assertEquals("company", UserSdk.getLoggedUser()!!.auth?.type)
        assertEquals(company, UserSdk.getLoggedUser()!!.auth?.name)
    }

    @Test
    fun realNameQueryAndCancelFromCentre() {
        login("13800000011")
        val repo = AuthRepository()
        // The user is verified through AuthRepository directly, with the token from
        // getVerificationToken passed as JSON extra data to certification, and is then refreshed
        // so the centre shows the name.
        val token = await(repo.getVerificationToken("李四", "110105198001010016", "{}")).getOrThrow().data!!
        val ext = JSONObject().put("verificationToken", token.verificationToken).toString()
        await(repo.certification("personal", "李四", "110105198001010016", null, null, ext))
        runBlocking { UserSdk.refreshUser() }
        val center = center(main())
        val centre = center.shown<CenterFragment>()
        assertEquals("李四", centre.binding.tvAuthentication.text.toString())
        shadowOf(center).clickMenuItem(R.id.authentication)
        idle()
        // The authentication menu item opens CatAuthenticationFragment as a child of the centre
        // fragment, under the tag catAuth.
        assertTrue(centre.childFragmentManager.findFragmentByTag("catAuth") is CatAuthenticationFragment)
        centre.binding.btnUnRealname.tap()
        idle()
        val user = next(center, UserActivity::class.java).get()
        user.shown<AuthenticationUnFragment>().binding.apply {
            btnCode.tap()
            etCode.setText("000000")
            nextStep.tap()
            idle(1500)
            assertTrue(nextStep.isEnabled) // a refused code lets the user try again
            etCode.setText(smsCode("13800000011"))
            nextStep.tap()
        }
        idle(1500)
        assertTrue(user.isFinishing)
        // Once cancelled, the user has no auth record.
        assertNull(UserSdk.getLoggedUser()!!.auth)
    }

    @Test
    fun tokenRefreshKeepsSession() {
        // The first token lives 3 s; the refresh runs with a 3600 s lifetime, so the session can
        // outlast the first token.
        EvidenceServer.tokenTtl = 3
        try {
            login("13800000012")
            val first = UserSdk.getLoggedUser()!!
            EvidenceServer.tokenTtl = 3600
            runBlocking { UserSdk.refreshToken() }
            pastExpiry(first)
            assertTrue(UserSdk.isLogin())
            // A login() call with no arguments still gets code 1.
            assertEquals(1, await(UserRepository(UserDataSource()).login()).getOrThrow().code) // the server takes it
        } finally {
            // Reset in finally to 30 days (30 × 86400 = 2,592,000 s) whatever the outcome.
            EvidenceServer.tokenTtl = 30L * 86400
        }
    }
}
