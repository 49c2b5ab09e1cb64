/*
 * Process-wide entry point. init prepares the draft storage folder once, config holds shared
 * Config values, and createDraftDir resolves names under that folder. Call init first so that
 * baseDir is set.
 */
package com.evtevan.core.entry

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import com.evtevan.core.utils.FileUtils
import java.io.File
import top.dratevex.common.utils.PathUtils

@Keep
@SuppressLint("StaticFieldLeak")
object EvidenceSdk {
    /** 拍照*/
    internal const val PHOTOGRAPHING = 200

    /** 网页*/
    internal const val WEBPAGE = 300

    /** 录音*/
    internal const val AUDIO_RECORDING = 400

    /** 视频*/
    internal const val VIDEO_RECORDING = 500

    /** 屏幕录制*/
    internal const val SCREEN_RECORDING = 600

    /** 安全检测*/
    internal const val SECURITY = 700

    private var isInitializer = false

    var config: Config = Config()

    fun init(context: Context) {
        if (isInitializer) return
        isInitializer = true
        // Paths are set only while tempDir is still null. draft/ is created under filesDir as a
        // no-media folder, and its canonical path becomes baseDir.
        if (FileUtils.tempDir == null) {
            FileUtils.tempDir = PathUtils.getCanonicalPathSafe(context.filesDir)
            val baseDirFile = File(FileUtils.tempDir, "draft/")
            PathUtils.createNoMediaDir(baseDirFile)
            FileUtils.baseDir = PathUtils.getCanonicalPathSafe(baseDirFile)
        }
    }

    fun createDraftDir(name: String): String {
        return PathUtils.resolvePath(FileUtils.baseDir, name)
    }
}
