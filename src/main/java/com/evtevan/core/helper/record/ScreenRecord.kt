/*
 * Tracks a screen recording and merges its files at the end. openWithTimestamp names the video and
 * audio files, and setRecording starts a one-second tick timer. stopRecord muxes the video
 * segments with any audio on a background coroutine and deletes the sources after a successful
 * mux. Status goes out only as ACTION_RECORDING broadcasts carrying a recordParam number.
 */
package com.evtevan.core.helper.record

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import com.evtevan.core.helper.screen.ScreenRecordingMuxer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.log
import top.dratevex.common.utils.FileUtils
import top.dratevex.common.utils.PathUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenRecord(val content: Context) {

    /**
     * Parent of scope, so cancelling it in destroy() also cancels a mux still running.
     */
    private val job = Job()

    private val scope = CoroutineScope(job)

    /**
     * 计时器
     */
    var timer: CountDownTimer? = null

    var elapsedMillis = 0L

    var videoPath = "out.mp4"

    var audioPath = "out.mp3"

    /**
     * Names this recording's video and audio files after the current time; returns [video, audio].
     */
    fun openWithTimestamp(): Array<String> {
        val name = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        videoPath = PathUtils.resolvePath(PathUtils.baseDir, "screen_$name.mp4")
        audioPath = PathUtils.resolvePath(PathUtils.baseDir, "screen_$name.m4a")
        return arrayOf(videoPath, audioPath)
    }

    /**
     * Recording has started: elapsedMillis keeps the System.nanoTime start that the receiver
     * measures from, the timer ticks (100) every second, and 200 is broadcast.
     */
    fun setRecording() {
        elapsedMillis = System.nanoTime()
        // Cancelling first keeps a repeated setRecording call from leaving two timers ticking.
        timer?.cancel()
        timer = ScreenRecordTimer(this).start()
        content.sendBroadcast(Intent("com.evtevan.ACTION_RECORDING").apply {
            putExtra("recordParam", 200)
        })
    }

    fun destroy() {
        timer?.cancel()
        timer = null
        job.cancel()
    }

    fun stopRecord(videoList: ArrayList<String>?) {
        timer?.cancel()
        timer = null
        //开始混合
        content.sendBroadcast(Intent("com.evtevan.ACTION_RECORDING").apply {
            putExtra(
                "recordParam",
                -2
            )
        })
        // The output path is fixed before launch; after the mux, videoPath is switched to it.
        val outPath = PathUtils.createUniquePath("mp4")
        scope.launch(Dispatchers.IO) {
            var result = false
            // A missing audio file gives the muxer an empty audio list instead of a bad path.
            val audioList = if (fileExists(audioPath)) {
                mutableListOf(audioPath)
            } else {
                ArrayList()
            }

            val muxer = ScreenRecordingMuxer(
                DEFAULT_CODE,
                outPath,
                videoList ?: ArrayList<String>(),
                audioList
            )
            try {
                result = muxer.mux()
            } catch (e: Exception) {
                log(e)
            }

            // The old videoPath is kept for deletion, because videoPath points at outPath from
            // here on even if the mux failed.
            val prePath = videoPath
            videoPath = outPath

            // The broadcast is sent on the main thread, and 500 goes out whether or not the mux
            // succeeded.
            withContext(Dispatchers.Main) {
                content.sendBroadcast(Intent("com.evtevan.ACTION_RECORDING").apply {
                    putExtra("recordParam", 500)
                })
            }

            // Sources are deleted only when mux() returned true; after a failure or exception they
            // stay on disk.
            if (result) {
                videoList?.forEach {
                    FileUtils.deletePath(it)
                }
                FileUtils.deletePath(audioPath)
                FileUtils.deletePath(prePath)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
