/*
 * Hosts the main screen: four tab pages in a ViewPager2 kept in step with a bottom navigation
 * menu, plus the flows started from menu actions and server notices. A menu action arrives through
 * MainViewModel.countLiveData and is routed to a user contract, a page switch, an activity, or a
 * login and real-name gate followed by a fee query. The matching fee then leads through an
 * optional pay tip dialog to the evidence task launcher. Notices are queued, sorted by type and
 * shown one dialog at a time, each dismissal pulling the next. The field menuConfig is set by the
 * count observer and read later by the fee observer and payDialog, and mFeeData is set by the fee
 * observer and read when starting or resuming a task.
 */
package com.evtevan.evidence.ui.activity

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.core.entry.Config
import com.evtevan.core.entry.EvidenceContract
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.core.entry.TaskInput
import com.evtevan.core.entry.TaskOutput
import com.evtevan.core.ui.fragment.DialogClickListener
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.config.MenuConfig
import com.evtevan.evidence.bean.data.AppNotifyData
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.bean.response.NotifyData
import com.evtevan.evidence.databinding.ActivityMainBinding
import com.evtevan.evidence.databinding.LayoutDialogBinding
import com.evtevan.evidence.helper.PreferenceHelper
import com.evtevan.evidence.ui.adapter.MainFragmentStateAdapter
import com.evtevan.evidence.ui.dialog.AppUpdateDialog
import com.evtevan.evidence.ui.dialog.BlockchainDialog
import com.evtevan.evidence.ui.dialog.PayNumTipDialog
import com.evtevan.evidence.ui.dialog.PayTimeTipDialog
import com.evtevan.evidence.ui.dialog.RealNameDialog
import com.evtevan.evidence.ui.fragment.main.CustodyCloudFragment
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.ui.fragment.main.JustCloudFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.viewmodel.BlockchainViewModel
import com.evtevan.evidence.viewmodel.FeeViewModel
import com.evtevan.evidence.viewmodel.LogViewModel
import com.evtevan.evidence.viewmodel.MainViewModel
import com.evtevan.user.entry.UserContracts
import com.evtevan.user.entry.UserSdk
import com.tencent.bugly.crashreport.CrashReport
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.CommonInit
import top.dratevex.common.base.BaseFragment
import top.dratevex.common.base.BaseViewBindingActivity
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.log
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.MMKVUtils
import top.dratevex.common.utils.PathUtils

class MainActivity : BaseViewBindingActivity<ActivityMainBinding>() {

    /**
     * Each view model comes lazily from this activity's ViewModelProvider, so it is created on
     * first use and kept across configuration changes.
     */
    private val mMainViewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    private val mBlockchainViewModel: BlockchainViewModel by lazy { ViewModelProvider(this).get(BlockchainViewModel::class.java) }
    private val mFeeViewModel: FeeViewModel by lazy { ViewModelProvider(this).get(FeeViewModel::class.java) }
    private val mLogViewModel: LogViewModel by lazy { ViewModelProvider(this).get(LogViewModel::class.java) }

    /**
     * Pages in menu order: a list index is both the ViewPager2 position and the bottom menu item
     * index, and onBack indexes it by currentItem.
     */
    private val fragments = ArrayList<BaseFragment>()
    /**
     * Pending notices; showNextNotify consumes them from the head and listLiveData appends and
     * re-sorts them.
     */
    private val notifyQueue = ArrayList<NotifyData>()

    /**
     * Both launchers are assigned in registerLaunchers, and any launch before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLoginLauncher: ActivityResultLauncher<Int>
    private lateinit var mEvidenceLauncher: ActivityResultLauncher<TaskInput>

    /**
     * Time of the back press that showed the exit toast; a second press within 3000 ms finishes
     * the activity.
     */
    private var lastBackPressTime = 0L
    /**
     * changeCount as seen at the previous count emission. An action runs only when the count rose
     * by exactly 1, so with lastRecordCount 4, a changeCount of 5 acts. A redelivery after
     * recreation, with this field back at 0 and changeCount already 5, does not act.
     */
    private var lastRecordCount = 0
    /**
     * The menu action in progress; the fee observer picks the fee name from it, and payDialog and
     * the blockchain dialog's continue path reuse it.
     */
    private var menuConfig: MenuConfig? = null
    /**
     * Set only when the fee list holds the wanted name; payDialog checks isInitialized, but
     * startEvidenceTask and blockchain read it directly.
     */
    private lateinit var mFeeData: FeeData

    /**
     * 是否是可以更新内容
     *
     * @param data 数据
     * @return 是否是可以更新内容
     */
    private fun updateApp(data: NotifyData): Boolean {

        // A null parse returns false so the caller moves on; malformed JSON throws, and
        // showNextNotify catches that.
        val appNotifyData = Gson().fromJson(data.message, AppNotifyData::class.java) ?: return false

        // Versions above 338 show the update dialog, whose callback resumes the queue; returning
        // true keeps showNextNotify from advancing twice.
        if (338 < appNotifyData.version) {
            AppUpdateDialog(appNotifyData) { showNextNotify() }.show(supportFragmentManager, "app")
            return true
        }
        // The notice id is stored in MMKV under "notify_" plus the id before the queue continues.
        MMKVUtils.put(true, "notify_" + data.id)
        return false
    }

    override fun onBack() {
        // Back is swallowed unless the current page's handleBack() returns -1. super is never
        // called, so the system default never runs.
        if (fragments[binding.viewPager2.currentItem].handleBack() != -1) return
        val current = System.currentTimeMillis()
        if (current - lastBackPressTime > 3000) {
            lastBackPressTime = current
            showToast(getString(R.string.click_exit_again))
        } else {
            finish()
        }
    }

    override fun init() {

        // Forces light mode: any stored value other than MODE_NIGHT_NO, including the -1 default
        // when nothing is stored, is overwritten and applied.
        if (MMKVUtils.getInt(-1, "dark_theme") != AppCompatDelegate.MODE_NIGHT_NO) {
            MMKVUtils.put(AppCompatDelegate.MODE_NIGHT_NO, "dark_theme")
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Cleared so a repeated init does not append a second set of pages.
        fragments.clear()
        val homeFragment = HomeFragment()
        val orderFragment = CustodyCloudFragment()
        val justCloudFragment = JustCloudFragment()

        val accountFragment = PersonalFragment()

        // This order fixes positions 0 to 3; task type -9 jumps to position 2, the
        // JustCloudFragment page.
        fragments.add(homeFragment)
        fragments.add(orderFragment)
        fragments.add(justCloudFragment)
        fragments.add(accountFragment)

        binding.viewPager2.adapter = MainFragmentStateAdapter(fragments, supportFragmentManager, lifecycle)
        // Swiping is off, so pages change only through the menu or setCurrentItem.
        binding.viewPager2.isUserInputEnabled = false
        // A limit equal to the page count keeps all four pages alive off screen.
        binding.viewPager2.offscreenPageLimit = fragments.size
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the menu check in step when the page is changed from code, as in the -9
                // case.
                binding.menuNavigation.menu.getItem(position).isChecked = true
            }
        })
        binding.menuNavigation.setOnItemSelectedListener(MainActivityListener(binding))

        binding.menuNavigation.setOnItemReselectedListener(
            CompositeListener(
                homeFragment,
                orderFragment,
                justCloudFragment,
                accountFragment,
                0
            )
        )


        mMainViewModel.countLiveData.observe(this) {
            if (it != null && mMainViewModel.changeCount - lastRecordCount == 1) {
                menuConfig = mMainViewModel.menuConfig
                if (menuConfig != null) {
                    // Negative types go to a user contract or a page switch and 700 opens
                    // ContainerActivity; any other type passes the gates below and then asks for
                    // fees.
                    when (menuConfig!!.taskType) {
                        -13 -> mLoginLauncher.launch(UserContracts.AUTHENTICATION)
                        -11 -> mLoginLauncher.launch(UserContracts.LOGOUT)
                        -10 -> mLoginLauncher.launch(UserContracts.LOGIN)
                        -9 -> binding.viewPager2.setCurrentItem(2)
                        700 -> {
                            startActivity(ContainerActivity.createIntent(this,3,null))
                        }
                        else -> run {
                            // Actions needing login or a vipLevel above 0 stop here for a user who
                            // is not logged in and launch the login contract.
                            if (menuConfig!!.login || menuConfig!!.vipLevel > 0) {
                                if (!UserSdk.isLogin()) {
                                    showToast(getString(R.string.login_tip))
                                    mLoginLauncher.launch(UserContracts.LOGIN)
                                    return@run
                                }
                            }
                            if (menuConfig!!.login || menuConfig!!.vipLevel > 0) {
                                val user = UserSdk.getLoggedUser()
                                // A logged-in user who is not authenticated gets RealNameDialog,
                                // whose callback launches the authentication contract.
                                if (user != null && !user.isAuth()) {
                                    val realNameDialog = RealNameDialog {
                                        mLoginLauncher.launch(UserContracts.AUTHENTICATION)
                                    }
                                    realNameDialog.show(supportFragmentManager, "realName")
                                    return@run
                                }
                            }
                            // The fee list observer continues this flow once queryList answers.
                            mBlockchainViewModel.cancelPay(true)
                            mFeeViewModel.queryList(mutableListOf("上链"))
                        }
                    }
                }
            }
            // Runs on every emission, acted on or not, so a stale config is not reused and the
            // next count step is measured from here.
            mMainViewModel.menuConfig = null
            lastRecordCount = mMainViewModel.changeCount
        }

        mMainViewModel.listLiveData.observe(this) { output ->

            output.data?.run {
                notifyQueue.addAll(this)
                if (notifyQueue.size > 1) {
                    // Sorted by the type string; Kotlin's sortWith is stable, so notices of equal
                    // type keep their arrival order.
                    notifyQueue.sortWith { o1, o2 -> compareValues(o1.type, o2.type) }
                }
                showNextNotify()
            }
        }

        mMainViewModel.extraLiveData.observe(this) {
            if (it) {
                // Startup sequence on IO: cancel the pending payment, wait 2 s, refresh the token,
                // wait 1 s, then request notices, which return through listLiveData.
                lifecycleScope.launch(Dispatchers.IO) {
                    mBlockchainViewModel.cancelPay(false)
                    delay(2000)
                    UserSdk.refreshToken()
                    delay(1000)
                    mMainViewModel.notifyList()
                }
            }
        }

        UserSdk.loginLiveData().observe(this) {
            // Every login state change posts 1 to dataLiveData, and a logged user also tags crash
            // reports with the device model and a userId-deviceId pair.
            mMainViewModel.dataLiveData.postValue(1)
            val user = UserSdk.getLoggedUser()
            if (user != null) {
                CrashReport.setDeviceModel(
                    this,
                    "${Build.MANUFACTURER}-${Build.MODEL}-${Build.VERSION.RELEASE}"
                )
                val deviceId = CommonUtils.getDeviceId(UserSdk.context)
                CrashReport.setDeviceId(this, "${user.userId}-${deviceId}")
            }
        }

        mBlockchainViewModel.cancelPayData.observe(this) { output ->
            if (output.code == 0) {
                // The message is toasted only for code 0, but loading is dismissed in every case.
                showToast(output.message)
            }
            dismissLoading()
        }

        mFeeViewModel.list.observe(this) { information ->
            val data = information?.data
            if (data != null) {

                // The fee name follows the task type; a null config or an unlisted type uses the
                // general name, so type 300 looks up its own entry and 100 the general one.
                val target = when (menuConfig?.taskType ?: 0) {
                    200 -> "拍照取证"
                    300 -> "网页取证"
                    400 -> "录音取证"
                    500 -> "录像取证"
                    600 -> "录屏取证"
                    else -> "取证"
                }

                val feeData =
                    data.find { it.name == target }
                // With no entry of that name, the unknown error toast ends the flow.
                if (feeData != null) {
                    mFeeData = feeData
                    payDialog()
                } else {
                    showToast(getString(R.string.unknown_error))
                }
            } else {
                showToast(getString(R.string.unknown_error))
            }
            dismissLoading()
        }

        // Posting true starts the startup sequence observed above.
        mMainViewModel.extraLiveData.postValue(true)

        // Without accepted agreements the activity hands over to SplashActivity and finishes,
        // after all observers are registered.
        if (!PreferenceHelper.isAgreementAccepted(this)) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        }
    }

    /**
     * Does nothing until both fee data and a menu action exist; the action's dialog flag decides
     * between a tip dialog and starting at once.
     */
    private fun payDialog() {
        val functionData = menuConfig
        if (::mFeeData.isInitialized && functionData != null) {
            if (functionData.dialog) {
                // The tag lookup keeps a second tip dialog from stacking on one already shown.
                val fragment = supportFragmentManager.findFragmentByTag("payTip")
                if (fragment !is DialogFragment) {
                    // Billing "time" selects PayTimeTipDialog and any other value PayNumTipDialog;
                    // both start the task from their callback.
                    val dialogFragment = if (mFeeData.billing == "time") {
                        PayTimeTipDialog(
                            UserSdk.getLoggedUser(),
                            mFeeData
                        ) {
                            startEvidenceTask(functionData)
                        }
                    } else {
                        PayNumTipDialog(
                            UserSdk.getLoggedUser(),
                            mFeeData
                        ) {
                            startEvidenceTask(functionData)
                        }
                    }

                    dialogFragment.show(supportFragmentManager, "payTip")
                }
            } else {
                startEvidenceTask(functionData)
            }
        }
    }

    private fun startEvidenceTask(menuConfig: MenuConfig) {
        EvidenceSdk.config = (
            UserSdk.getLoggedUser()?.run {
                // With money 10 and finalPrice 2, Config gets 10 and 5; with no logged user the
                // default Config is used.
                Config(money, money / mFeeData.finalPrice)
            } ?: Config()
        )
        // The result goes to the callback registered with this launcher in registerLaunchers.
        mEvidenceLauncher.launch(
            TaskInput(menuConfig.taskType, menuConfig.name, mMainViewModel.getCurrentUserId())
        )
    }

    /**
     * Each call takes one notice off the head; dismissing its dialog, or a notice that needs none,
     * calls this again until the queue is empty.
     */
    fun showNextNotify() {
        if (notifyQueue.isEmpty()) return
        val data = notifyQueue.removeAt(0)
        if (data.type == "app") {
            try {
                if (!updateApp(data)) {
                    showNextNotify()
                }
            } catch (e: Exception) {
                // A notice that fails to parse is logged and skipped.
                log(e)
                showNextNotify()
            }
        } else {
            // Recorded as shown before display; the message is rendered as HTML with clickable
            // links.
            MMKVUtils.put(true, "notify_" + data.id)
            val layoutDialogBinding = LayoutDialogBinding.inflate(LayoutInflater.from(this))
            val builder = MaterialAlertDialogBuilder(this)
                .setTitle(data.title)
                .setView(layoutDialogBinding.root)
            layoutDialogBinding.tvContent.text =
                Html.fromHtml(data.message, Html.FROM_HTML_MODE_COMPACT)
            layoutDialogBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()

            // "error" notices get no button, and only "info" notices can be cancelled by tapping
            // outside or back.
            if (data.type != "error") {
                builder.setNegativeButton(getString(R.string.sure), DialogClickListener(1))
            }
            builder.setCancelable(data.type == "info")
                .setOnDismissListener { showNextNotify() }
                .show()
        }

    }

    fun blockchain(output: TaskOutput) {
        lifecycleScope.launch(Dispatchers.IO) {
            // An output with size and createTime both at or below 0 takes the error path on IO.
            // The file moves into a random 16-character folder under tempDir, and the original is
            // deleted only if the copy succeeded. The output JSON is saved there as config.json
            // before the error toast.
            if (output.size <= 0 && output.createTime <= 0) {

                val outputJson = Gson().toJson(output)
                val targetPath =
                    PathUtils.resolvePath(FileUtils.tempDir, CommonUtils.generateRandomString(16))

                val file = File(output.file)
                val targetFile = PathUtils.resolvePath(targetPath, file.name)
                val copy = top.dratevex.common.utils.FileUtils.copyFile(output.file, targetFile)
                if (copy) {
                    top.dratevex.common.utils.FileUtils.deletePath(output.file)
                }
                top.dratevex.common.utils.FileUtils.writeFile(
                    outputJson, PathUtils.resolvePath(targetPath, "config.json")
                )
                withContext(Dispatchers.Main) {
                    showToast(getString(R.string.unknown_error))
                }

            } else {
                withContext(Dispatchers.Main) {
                    // Reads mFeeData directly. "continue" cancels the pending payment and reopens
                    // payDialog with the current action, and "login" launches the login contract.
                    BlockchainDialog(mFeeData, output) {
                        when (it) {
                            "continue" -> {
                                mBlockchainViewModel.cancelPay(true)
                                payDialog()
                            }
                            "login" -> {
                                showToast(getString(R.string.login_tip))
                                mLoginLauncher.launch(UserContracts.LOGIN)
                            }
                        }
                    }.show(supportFragmentManager, "blockchain")
                }
            }
        }
    }

    override fun registerLaunchers() {
        mLoginLauncher =
            registerForActivityResult(UserContracts()) { }

        mEvidenceLauncher = registerForActivityResult(EvidenceContract(), MainActivityListener(this))
    }

    private fun uploadLog() {
        // On IO, each cache file accepted by LogFileFilter(0) goes to LogViewModel.log; a missing
        // path or a null listing does nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            val cachePath = PathUtils.cachePath
            if (fileExists(cachePath)) {
                File(cachePath!!).listFiles(LogFileFilter(0))?.forEach {
                    mLogViewModel.log(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs CommonInit.destroy after the base teardown.
        CommonInit.destroy()
    }

    companion object
}
