/*
 * Supplies the function and permission lists and runs app-wide setup in three guarded stages. The
 * first stage runs once per process, guarded by CommonInit.initialized. It fills CommonInit,
 * applies the stored theme and locale, lays out the storage, log and tmp paths in PathUtils, and
 * sets the log flag. The next stage derives FileUtils' directories from PathUtils.storagePath
 * until imageDir is set. SDK startup waits for the user agreement, so calling init again after
 * acceptance skips finished stages and reaches it.
 */
package com.evtevan.evidence.config

import android.Manifest
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.core.utils.Utils as CoreUtils
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.TipInfo
import com.evtevan.evidence.bean.type.FuncType
import com.evtevan.evidence.helper.PreferenceHelper
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.user.entry.UserConfig
import com.evtevan.user.entry.UserSdk
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Locale
import rikka.material.app.LocaleDelegate
import top.dratevex.common.CommonInit
import top.dratevex.common.helper.enabled
import top.dratevex.common.utils.MMKVUtils
import top.dratevex.common.utils.PathUtils

object Configuration {

    /**
     * Setting "evidence.server" (a system property, e.g. http://127.0.0.1:8787/) points every backend, the
     * certificate host and the NTP check at one server; without it the code's own addresses stay.
     */
    fun serverUrl(url: String): String = System.getProperty("evidence.server") ?: url

    /**
     * getFuncNames inserts SECURITY before ESCREEN, so iterating its LinkedHashMap gives a
     * different order from this list.
     */
    val funcTypes = arrayListOf(FuncType.PHOTO, FuncType.WEBPAGE, FuncType.AUDIO, FuncType.VIDEO, FuncType.ESCREEN, FuncType.SECURITY)

    fun getFuncNames(context: Context): LinkedHashMap<Int, String> {
        val map = LinkedHashMap<Int, String>()
        map[FuncType.PHOTO] = context.getString(R.string.func_photograph)
        map[FuncType.WEBPAGE] = context.getString(R.string.func_webpage)
        map[FuncType.AUDIO] = context.getString(R.string.func_audio_recording)
        map[FuncType.VIDEO] = context.getString(R.string.func_video_recording)
        map[FuncType.SECURITY] = context.getString(R.string.func_security)
        map[FuncType.ESCREEN] = context.getString(R.string.func_screen_recording)
        return map
    }

    /**
     * Builds a new list on each call, pairing each permission with the Chinese text that explains
     * why it is needed.
     */
    fun getPermissionTips():ArrayList<TipInfo> {
        val tips = ArrayList<TipInfo>()
        tips.add(TipInfo("android.permission.INTERNET", "允许应用使用网络"))
        tips.add(TipInfo("android.permission.READ_PHONE_STATE", "允许应用读取手机状态，检测取证环境处于可取证环境"))
        tips.add(TipInfo("android.permission.ACCESS_NETWORK_STATE", "取证需要检查网络连接状态"))
        tips.add(TipInfo("android.permission.ACCESS_FINE_LOCATION", "取证需要获取定位"))
        tips.add(TipInfo(Manifest.permission.CAMERA, "拍照和录像取证需要拍摄照片和录像"))
        tips.add(TipInfo(Manifest.permission.RECORD_AUDIO, "录音取证需要录制音频"))
        tips.add(TipInfo(Manifest.permission.SYSTEM_ALERT_WINDOW, "录屏取证可使用悬浮窗"))
        tips.add(TipInfo("android.permission.POST_NOTIFICATIONS", "录屏取证可使用通知"))
        return tips
    }

    fun init(application: Context) {

        // initialized is set at once, so every later call skips the theme, locale, directory and
        // logging setup below.
        if (!CommonInit.initialized) {

            CommonInit.initialized = true
            CommonInit.appContext = application.applicationContext
            CommonInit.appChannel = "evtevan"

            MMKV.initialize(application)

            // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
            AppCompatDelegate.setDefaultNightMode(MMKVUtils.getInt(-1, "dark_theme"))
            val language = MMKVUtils.getString("language", "SYSTEM")
            // "SYSTEM" keeps the device locale. Any other value is read as a language tag; for
            // example, "zh-CN" gives Chinese (China).
            val systemLocale = if (language == "SYSTEM") {
                LocaleDelegate.systemLocale
            } else {
                Locale.forLanguageTag(language)
            }
            LocaleDelegate.defaultLocale = systemLocale
            val configuration = application.resources.configuration
            configuration.setLocale(LocaleDelegate.defaultLocale)
            application.createConfigurationContext(configuration)


            //初始化目录
            val externalFilesDir = application.getExternalFilesDir(CommonInit.appChannel)
            if (externalFilesDir != null) {
                val externalFilesDirPath = PathUtils.getCanonicalPathSafe(externalFilesDir)
                val externalDataDir = application.getExternalFilesDir(null)?.parent
                // Take data dir /storage/emulated/0/Android/data/<pkg> and path
                // .../Android/data/<pkg>/files/evtevan. The path contains the data dir, so
                // checkPath is false and no permission is needed. A null data dir always makes
                // checkPath true.
                val checkPath = externalDataDir == null || !externalFilesDirPath.contains(externalDataDir) && (application.filesDir == null || !externalFilesDirPath.contains(externalDataDir))
                if (checkPath && application.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    throw IllegalAccessError("Can`t get WRITE_EXTERNAL_STORAGE permission. $externalFilesDirPath")
                }
            }
            // If the first lookup returned null, the directory is requested again; if it is still
            // null, no PathUtils path below is set.
            val currentDir = externalFilesDir ?: application.getExternalFilesDir(CommonInit.appChannel)
            currentDir?.let {
                PathUtils.createNoMediaDir(it)
                // storagePath must be set before log/ and tmp/, which are built from it; for
                // example /…/files/evtevan gives /…/files/evtevan/log.
                PathUtils.storagePath = PathUtils.getCanonicalPathSafe(it)

                val cachePath = File(PathUtils.storagePath, "log/")
                PathUtils.createNoMediaDir(cachePath)
                PathUtils.cachePath = cachePath.toString()

                val baseDirPath = File(PathUtils.storagePath, "tmp/")
                PathUtils.createNoMediaDir(baseDirPath)
                PathUtils.baseDir = baseDirPath.toString()
            }

            // 仅在可调试构建中开启日志
            enabled = runCatching { application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 }.getOrDefault(false)

        }

        // This stage runs whenever imageDir is still null, apart from the one-time block. It bases
        // itself on PathUtils.storagePath when set, else on the channel directory. It creates
        // download/, cert/ and error/ there as cacheDir, pdfDir and tempDir.
        if (FileUtils.imageDir == null) {
            val imageBaseDirectory = PathUtils.storagePath?.let { File(it) } ?: application.getExternalFilesDir(CommonInit.appChannel)
            imageBaseDirectory?.let {
                PathUtils.createNoMediaDir(it)
                FileUtils.imageDir = PathUtils.getCanonicalPathSafe(it)

                val imageCacheDir = File(FileUtils.imageDir, "download/")
                PathUtils.createNoMediaDir(imageCacheDir)
                FileUtils.cacheDir = PathUtils.getCanonicalPathSafe(imageCacheDir)

                val videoCacheDir = File(FileUtils.imageDir, "cert/")
                PathUtils.createNoMediaDir(videoCacheDir)
                FileUtils.pdfDir = PathUtils.getCanonicalPathSafe(videoCacheDir)

                val errorDir = File(FileUtils.imageDir, "error/")
                PathUtils.createNoMediaDir(errorDir)
                FileUtils.tempDir = PathUtils.getCanonicalPathSafe(errorDir)
            }

        }

        if (PreferenceHelper.isAgreementAccepted(application)) {
            EvidenceSdk.init(application)
            System.getProperty("evidence.server")?.let { Uri.parse(it) }?.let {
                CoreUtils.ntpHost = it.host!!
                CoreUtils.ntpPort = it.port
            }

            UserSdk.init(application)
            // Only the first UserConfig argument passes through serverUrl; the three page
            // addresses stay fixed whatever the override.
            UserSdk.sdkConfig = UserConfig(serverUrl("https://app.example/"), "https://app.example/privacy.html", "https://app.example/policy.html", "https://app.example/realname.html")

            // This is the same debuggable check as the logging flag, with failures read as false.
            // So crash reporting also starts when the flags cannot be read.
            val debug = runCatching {
                application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }.getOrDefault(false)
            if (debug.not()) {
                // 如果是Debug，不加载
                CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false)
            }

        }
    }


}
