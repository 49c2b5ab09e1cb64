/*
 * Runs an evidence-capture screen. On start it stores the screen size and creates a GPS listener.
 * If a TaskInput extra is present, it runs environment checks behind a non-cancelable dialog;
 * otherwise it shows a tip layout. Check results collect in environmentInfos through
 * updateEnvironmentInfo, which refreshes the dialog's adapter, and loadFragmentForTaskType picks a
 * capture fragment from the task type code. When a fragment supplies a file, encryption hashes it,
 * gathers location, device and timing data into a Base64 JSON string and returns a TaskOutput.
 * Location fixes reach the view model, whose latitude and longitude encryption reads.
 */
package com.evtevan.core.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.bean.EnvironmentInfo
import com.evtevan.core.entry.LocationInfo
import com.evtevan.core.entry.TaskInput
import com.evtevan.core.entry.TaskOutput
import com.evtevan.core.listeners.EvidenceListener
import com.evtevan.core.ui.adapter.EnvironmentAdapter
import com.evtevan.core.ui.fragment.AudioFragment
import com.evtevan.core.ui.fragment.PhotoFragment
import com.evtevan.core.ui.fragment.ScreenFragment
import com.evtevan.core.ui.fragment.VideoFragment
import com.evtevan.core.ui.fragment.WebpageFragment
import com.evtevan.core.utils.Utils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.ActivityEvidenceBinding
import com.evtevan.evidence.core.databinding.DialogEnvironmentBinding
import top.dratevex.common.base.BaseViewBindingActivity
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.bindExtraKey
import top.dratevex.common.helper.isEmptyOrNull
import top.dratevex.common.helper.log
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.helper.showView
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.MMKVUtils
import java.io.File
import java.security.MessageDigest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import com.evtevan.core.ui.activity.testEnvironment as runEnvironmentChecks
import org.json.JSONObject

/**
 * Serves as the EvidenceListener for its fragments: onResult toggles a loading overlay and onBack
 * lets the current fragment veto leaving.
 */
class EvidenceActivity : BaseViewBindingActivity<ActivityEvidenceBinding>(), EvidenceListener {

    /**
     * Set by showFragment; onBack asks it whether back may proceed.
     */
    private var currentFragment: BaseViewBindingFragment<*>? = null

    internal val mViewModel by lazy {
        ViewModelProvider(this)[EvidenceViewModel::class.java]
    }

    internal lateinit var mEnvironmentAdapter: EnvironmentAdapter

    /**
     * Read from the launching intent's "taskInput" extra. encryption and loadFragmentForTaskType
     * dereference it with !!, so they throw when the activity was started without it.
     */
    private val mFuncType by bindExtraKey<TaskInput>("taskInput")

    /**
     * Written from the IO check coroutine and read on the main thread; updateEnvironmentInfo locks
     * on it, and entries are matched by markId.
     */
    internal val environmentInfos = ArrayList<EnvironmentInfo>()

    internal lateinit var mLocationManager: LocationManager
    internal lateinit var mLocationListener: LocationListener

    override fun init() {
        val screenSize = CommonUtils.getScreenSize(this)
        MMKVUtils.put(screenSize.first, "screen_width")
        MMKVUtils.put(screenSize.second, "screen_height")
        // Both must exist before the checks start, because calibrationLocation registers
        // mLocationListener on mLocationManager.
        mLocationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        mLocationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                mViewModel.updateLocation(location)
            }
        }
        mFuncType?.run {

            // State 0 matches neither menu branch in createEnvironmentDialog, so this dialog has
            // no buttons and only lists check progress.
            val dialog = createEnvironmentDialog(
                0, getString(R.string.environment_title)
            )

            testEnvironment(dialog)
        } ?: let {
            runBlocking { binding.layoutTip.visibility = View.VISIBLE }
        }


        // Each EncryptionData a fragment posts is hashed and handed back as the TaskOutput.
        @Suppress("UNCHECKED_CAST")
        mViewModel.locationData.observe(this, LambdaObserver(EncryptionDataCallback(this) as (Any?) -> Unit))

        lifecycleScope.launch {
            log("init")
        }
    }

    // 在后台检测运行环境，检测结束后进入取证页面或提示用户设置
    private fun testEnvironment(dialog: AlertDialog) {
        // The checks run on IO, but the dialog must be shown on the main thread, so it is shown
        // first and the list is visible while the checks fill it.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { dialog.show() }
            // The checks themselves (network, time, location, call) and the outcome dialog are the
            // testEnvironment extension in TestEnvironment.kt.
            runEnvironmentChecks(dialog)
        }
    }

    /**
     * Posts a "location" row with state 0, then overwrites the same row (same markId) with -1 when
     * fine-location permission is missing or GPS is off, or 1 otherwise; the tip follows the final
     * state.
     */
    internal suspend fun calibrationLocation() {
        val env = EnvironmentInfo(
            "location", getString(R.string.test_location_ing), 0
        )
        updateEnvironmentInfo(env)

        if (PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            //没有权限
            env.state = -1
            env.error = getString(R.string.location_error)
        } else if (!(getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )
        ) {// 检查GPS是否打开
            env.state = -1
            env.error = getString(R.string.location_gps_error)
        } else {
            env.state = 1
            // This requestLocationUpdates overload delivers callbacks on the calling thread's
            // Looper, so it runs on Main; 0 ms and 0 m mean every fix is reported.
            withContext(Dispatchers.Main) {
                mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0L, 0F, mLocationListener
                )
            }
            // 使用检测最新的一次位置信息，GPS 无结果时改用网络定位
            mLocationManager.getLastKnownLocation(
                LocationManager.GPS_PROVIDER
            )?.let {
                // When GPS has no cached fix, the network provider's last fix is used. If neither
                // has one, only a log line is written, the state stays 1 and the view model waits
                // for the listener.
                mViewModel.updateLocation(it)
            } ?: mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?.let {
                mViewModel.updateLocation(it)
            } ?: log("getLastKnownLocation fail")
        }
        env.tip = when (env.state) {
            1 -> getString(R.string.test_location_ed)

            else -> getString(R.string.test_location_error)
        }
        updateEnvironmentInfo(env)
    }

    /**
     * A permission is listed only when CommonUtils.getPermission returns an entry for it, and each
     * listed entry gets the icon the dialog shows.
     */
    override suspend fun getRequiredPermissions(): List<Permission> {
        val permissionList = ArrayList<Permission>()

        CommonUtils.getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)?.let {
            it.icon = R.drawable.baseline_location_on_24
            permissionList.add(it)
        }
        CommonUtils.getPermission(this, Manifest.permission.READ_PHONE_STATE)?.let {
            it.icon = R.drawable.baseline_phone_android_24
            permissionList.add(it)
        }
        return permissionList
    }

    /**
     * Joins names with "、" in list order, e.g. phone then location gives "phone、location". Other
     * keys are ignored, and if none match, no dialog appears. Fine and coarse location both add
     * the location name.
     */
    override fun onPermissionsRequired(list: List<Permission>) {
        val mStringBuilder = StringBuilder()
        list.forEach {
            when (it.key) {
                Manifest.permission.READ_PHONE_STATE -> {
                    if (mStringBuilder.isNotEmpty()) {
                        mStringBuilder.append("、")
                    }
                    mStringBuilder.append(getString(R.string.permission_phone))
                }

                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
                    if (mStringBuilder.isNotEmpty()) {
                        mStringBuilder.append("、")
                    }
                    mStringBuilder.append(getString(R.string.permission_location))
                }
            }
        }

        if (mStringBuilder.isEmpty()) return
        PermissionsDialog.show(
            getSupportFragmentManager(),
            getString(R.string.permission_tip, mStringBuilder.toString()),
            getString(R.string.permission_phone_msg)
        )
    }

    /**
     * Refusing the permissions closes the screen.
     */
    override fun onPermissionsDenied() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    override fun onStop() {
        super.onStop()
        // Guards against onStop arriving before init has assigned the manager, which would throw
        // UninitializedPropertyAccessException.
        if (::mLocationManager.isInitialized) {
            mLocationManager.removeUpdates(mLocationListener)
        }
    }

    /**
     * true shows a loading overlay and false hides it; onDestroy hides it as well, so it does not
     * outlive the activity.
     */
    override fun onResult(boolean: Boolean) {
        if (boolean) {
            showLoading(getString(top.dratevex.common.R.string.common_loading), true)
        } else {
            dismissLoading()
        }
    }

    override fun onBack() {
        // A fragment whose handleBack() returns 0 blocks back. With no fragment, the null comparison
        // is false and the activity finishes.
        if (currentFragment?.handleBack() == 0) return
        finish()
    }

    // 计算文件的 MD5 与 SHA-256 摘要
    private suspend fun preEvidence(file: File): Pair<String?, String?> = coroutineScope {
        // Each algorithm reads the file on its own IO coroutine in 8 KB chunks. A missing path or
        // a non-regular file yields null.
        fun digestAsync(algorithm: String) = async(Dispatchers.IO) {
            if (!file.isFile) return@async null
            val digest = MessageDigest.getInstance(algorithm)
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Each byte becomes two lowercase hex digits (0x0A gives "0a"), so MD5 gives 32
            // characters and SHA-256 gives 64.
            digest.digest().joinToString("") { "%02x".format(it) }
        }
        val md5 = digestAsync("MD5")
        val sha256 = digestAsync("SHA-256")
        // If either digest throws, for example on a read error, coroutineScope cancels the other
        // and the exception reaches encryption's caller.
        Pair(md5.await(), sha256.await())
    }

    /**
     * Returns null when the MD5 is null or empty, for example when the path is not a regular file.
     * Otherwise it builds the TaskOutput from the two digests, file metadata, the view model's
     * coordinates and the encoded JSON.
     */
    suspend fun encryption(encryptionData: EncryptionData): TaskOutput? {
        val file = File(encryptionData.path)
        val (md5, sha256) = preEvidence(file)

        if (md5.isEmptyOrNull()) {
            return null
        }
        // Bytes to megabytes as a float, e.g. 3,145,728 / 1024 / 1024 = 3.0.
        val fileSizeMB = file.length() / 1024F / 1024F
        val fileLastModifiedTimeStampMs = file.lastModified()
        // May be null. The same value goes into both LocationInfo and the JSON "location" object.
        val address: String? = Utils.getAddressFromLocation(
            this@EvidenceActivity, mViewModel.latitude, mViewModel.longitude
        )
        val locationInfo = LocationInfo(
            mViewModel.latitude,
            mViewModel.longitude,
            address
        )

        // The local and NTP end times are taken here, one after the other, while the start values
        // come from the view model.
        var endLocalTimeStamp = Calendar.getInstance().timeInMillis

        val endNtpTime = Utils.getNtpTime()

        val ext = JSONObject().apply {
            put("userID", mFuncType!!.userId)
            put("file", JSONObject().apply {
                put("md5", md5)
                put("time", fileLastModifiedTimeStampMs)
                put("size", fileSizeMB)
            })
            // A human-readable, multi-line description with one "label：value" line per item.
            put("device", buildString {
                append("编译时间：${DateTimeUtils.formatDefault(1750837426866L) + "\n"}")
                append("编译类型：release\n")
                append("APP版本：${packageManager.getPackageInfo(packageName, 0).versionName + "  338"}\n")
                append("系统版本：${Build.VERSION.RELEASE + "(API ${Build.VERSION.SDK_INT})"}\n")
                // The first entry of SUPPORTED_ABIS is the device's preferred ABI.
                append("系统架构：${Build.SUPPORTED_ABIS[0] + "\n"}")
                // The brand is appended only when it differs from the manufacturer, with its first
                // letter uppercased. For example, manufacturer "Foo", brand "bar", model "X1" and
                // release "14" give "FooBar X1 14 ".
                append("设备：${buildString {
                    val manufacturer = Build.MANUFACTURER
                    val brand = Build.BRAND
                    append(manufacturer)
                    if (brand != manufacturer) {
                        append(brand[0].uppercaseChar())
                        append(brand.substring(1))
                    }
                    append(" ")
                    append(Build.MODEL)
                    append(" ")
                    append(Build.VERSION.RELEASE)
                    append(" ")
                } + "\n"}")
            })
            put("location", JSONObject().apply {
                put("latitude", mViewModel.latitude)
                put("longitude", mViewModel.longitude)
                put("address", address)
            })
            put("time", JSONObject().apply {
                put("startLocal", mViewModel.startTime)
                put("endLocal", endLocalTimeStamp)
                put("startNtp", mViewModel.endTime)
                put("endNtp", endNtpTime)
            })
            // "taskExt" and "ext" are present only when their sources are non-null, so readers
            // must treat both keys as optional.
            if (encryptionData.extParam != null) {
                put("taskExt", encryptionData.extParam)
            }
            val extParam = mFuncType!!.extParam
            if (extParam != null) {
                put("ext", extParam)
            }

        }
        // Android's Base64.DEFAULT wraps output with line breaks; stripping them leaves one
        // unbroken line.
        val scExtParam =
            Base64.encodeToString(ext.toString().toByteArray(), Base64.DEFAULT)
                .replace("\n", "").replace("\r", "")
        return TaskOutput(
            mFuncType!!.taskType,
            encryptionData.path,
            fileSizeMB,
            fileLastModifiedTimeStampMs,
            md5!!,
            sha256!!,
            mFuncType!!.userId,
            scExtParam,
            locationInfo
        )
    }

    /**
     * For state 1, Exit closes the activity and Setting opens system settings. For state 2, the
     * left button is relabelled to open settings and the right one only dismisses. Since the
     * dialog is not cancelable, these buttons are the only way out. Each call replaces
     * mEnvironmentAdapter.
     */
    fun createEnvironmentDialog(state: Int, title: String): AlertDialog {
        val dialogBinding = DialogEnvironmentBinding.inflate(LayoutInflater.from(this))
        // Each new dialog gets a new adapter, so updateEnvironmentInfo refreshes only the most
        // recently created dialog.
        mEnvironmentAdapter = EnvironmentAdapter()
        dialogBinding.rvData.setupLinearList(mEnvironmentAdapter, this@EvidenceActivity)
        // 设置对话框标题
        dialogBinding.apply {
            tvTitle.text = title
        }

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create().also { dialog ->

                when (state) {
                    1 -> {
                        // Hands the adapter the shared list itself, not a copy.
                        mEnvironmentAdapter.submitList(environmentInfos)
                        dialogBinding.layoutMenu.showView()
                        dialogBinding.btnExit.setOnClickListener {
                            dialog.dismiss()
                            finish()
                        }
                        dialogBinding.btnSetting.setOnClickListener {
                            dialog.dismiss()
                            openSystemSettings()
                        }
                    }

                    2 -> {
                        mEnvironmentAdapter.submitList(environmentInfos)
                        dialogBinding.layoutMenu.showView()
                        dialogBinding.btnExit.setText(getString(R.string.setting))
                        dialogBinding.btnSetting.setText(getString(R.string.time_dialog_positive))
                        dialogBinding.btnExit.setOnClickListener {
                            dialog.dismiss()
                            openSystemSettings()
                        }
                        dialogBinding.btnSetting.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                }

            }
        return dialog
    }

    /**
     * Each entry with state 0 or below whose markId is "network" or "location" launches that
     * settings screen, so both can launch. If neither launches, the app's own details page opens.
     * The activity finishes in every case.
     */
    fun openSystemSettings() {
        var p = false
        environmentInfos.forEach {
            if (it.state <= 0) {
                when (it.markId) {
                    "network" -> {
                        startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
                        p = true
                    }

                    "location" -> {
                        startActivity(
                            Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                        )
                        p = true
                    }
                }
            }
        }
        if (!p) {
            val intent = Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            intent.setData(
                Uri.fromParts(
                    "package", packageName, null
                )
            )
            startActivity(intent)
        }
        finish()
    }

    /**
     * 更新检测项状态并刷新对话框列表
     */
    fun updateEnvironmentInfo(info: EnvironmentInfo) {
        // A row with a matching markId is updated in place (tip, state, error); otherwise the new
        // info is appended. Calling this twice for the same check therefore keeps a single row.
        synchronized(environmentInfos) {
            environmentInfos.firstOrNull { info.markId == it.markId }?.also {
                it.tip = info.tip
                it.state = info.state
                it.error = info.error
            } ?: let {
                environmentInfos.add(info)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // A copy taken under the same lock is submitted on Main, so the adapter never holds
            // the list the checks are changing.
            mEnvironmentAdapter.submitList(synchronized(environmentInfos) { environmentInfos.toList() })
        }
    }

    fun getTaskInput(): TaskInput? = mFuncType

    /**
     * commitAllowingStateLoss lets the replace run even after state is saved, but the transaction
     * may then be lost if the activity is restored.
     */
    fun showFragment(fragment: BaseViewBindingFragment<*>) {
        binding.layoutTip.visibility = View.GONE
        currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Codes map to fragments: 200 photo, 300 webpage, 400 audio, 500 video, 600 screen. Any other
     * code shows the tip layout. Calling this without a TaskInput throws at the !!.
     */
    fun loadFragmentForTaskType() {
        when (getTaskInput()!!.taskType) {
            200 -> showFragment(PhotoFragment())
            300 -> showFragment(WebpageFragment())
            400 -> showFragment(AudioFragment())
            500 -> showFragment(VideoFragment())
            600 -> showFragment(ScreenFragment())

            else -> binding.layoutTip.visibility = View.VISIBLE
        }
    }

    companion object
}
