/*
 * Bound Android service that records the screen through a MediaProjection into files supplied by
 * ScreenRecord, with an optional audio encoder. A client binds, reads the service from ScreenBind
 * and calls startRecord with the screen-capture permission result. startRecord promotes the
 * service to the foreground, prepares the encoders and then creates a mirroring virtual display
 * that draws into the video encoder's input surface. abortRecording signals end of stream when a
 * video encoder exists, and the encoder's callback with isStop set then calls stopRecording, which
 * tears everything down and hands the output to ScreenRecord. The recording flag blocks a second
 * start and makes teardown run once, while errors are logged and posted to errorMessage.
 */
package com.evtevan.core.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import com.evtevan.core.helper.MMKVHelper
import com.evtevan.core.helper.record.ScreenRecord
import com.evtevan.core.helper.screen.AudioEncoder
import com.evtevan.core.helper.screen.VideoEncoder
import com.evtevan.evidence.core.R
import java.util.concurrent.atomic.AtomicBoolean
import top.dratevex.common.helper.log

class ScreenService : Service() {
    private var videoEncoder: VideoEncoder? = null
    private var projectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var audioEncoder: AudioEncoder? = null
    /**
     * Created in onCreate, so it is usable from every other method, and destroyed in onDestroy.
     */
    lateinit var screenRecord: ScreenRecord
    /**
     * Set at the start of startRecord and cleared by stopRecording, so it marks a start in
     * progress as well as a running recording.
     */
    val recording = AtomicBoolean(false)
    /**
     * Filled with postValue, so encoder callbacks on background threads can report, and observers
     * receive the message on the main thread.
     */
    val errorMessage = MutableLiveData<String>()

    override fun onBind(intent: Intent?): IBinder? {
        // The returned binder exposes this instance directly, so callers invoke startRecord and
        // abortRecording as plain method calls.
        return ScreenBind()
    }

    override fun onCreate() {
        super.onCreate()
        screenRecord = ScreenRecord(applicationContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Aborts before screenRecord is destroyed, since stopping passes the output to
        // screenRecord.
        abortRecording()
        screenRecord.destroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Leaving the screen unrecorded once clients disconnect: any active recording is aborted.
        abortRecording()
        return super.onUnbind(intent)
    }

    /**
     * Returns true only when both setup stages finish, and false if a recording is already
     * running, if getMediaProjection gives null, or if any step throws.
     */
    fun startRecord(resultCode: Int, data: Intent): Boolean {
        if (recording.get()) {
            return false
        }
        // Set before setup so that a second call made during setup returns false.
        recording.set(true)
        // Index 0 goes to the video encoder and index 1 to the audio encoder.
        val files = screenRecord.openWithTimestamp()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = getString(R.string.screening_desc)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.screening))
            .setContentText(getString(R.string.screening_msg))
            .setSmallIcon(R.drawable.ic_launcher)
            .build()
        // The service is placed in the foreground before the projection is obtained, because
        // recent Android versions require a running foreground service for media projection.
        startForeground(100, notification)
        projectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // Stops any projection left over from an earlier start before it is replaced.
        mediaProjection?.stop()
        mediaProjection = projectionManager?.getMediaProjection(resultCode, data)
        // A projection stopped by the system or the user ends the recording through the normal
        // abort path.
        mediaProjection?.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                super.onStop()
                abortRecording()
            }
        }, null)
        // Stays false unless every step in both try blocks completes, and also when the projection
        // is null and apply never runs.
        var record = false
        mediaProjection?.apply {
            val param = MMKVHelper.getScreenParam()
            try {
                // An isStop callback is the normal end and runs stopRecording, while any other
                // callback is treated as an error. A new non-null input surface is re-attached to
                // the current virtual display.
                videoEncoder = VideoEncoder(
                    callback = { error, isStop ->
                        if (isStop) {
                            stopRecording()
                        } else {
                            abortRecording()
                            errorMessage.postValue("视频编码错误：${error}")
                        }
                    },
                    onInputSurface = {
                        if (it != null) {
                            virtualDisplay?.surface = it
                        }
                    }
                )
                // With audio at 0, audioEncoder stays null and every later audioEncoder call is
                // skipped.
                if (param.audio != 0) {
                    // Inside apply, this refers to the MediaProjection, not to the service.
                    audioEncoder = AudioEncoder(this) {
                        abortRecording()
                        errorMessage.postValue("音频编码错误：${it}")
                    }
                }
                // Preparing comes first, because the virtual display below needs the video
                // encoder's input surface.
                videoEncoder?.prepare(files[0], param.format)
                audioEncoder?.prepare(files[1], param.isMic(), param.isInternal())
            } catch (e: Exception) {
                handleError(e)
                try {
                    audioEncoder?.release()
                } catch (exc: Exception) {
                    handleError(exc)
                }
                try {
                    videoEncoder?.stop()
                } catch (exc: Exception) {
                    handleError(exc)
                }
                releaseFailedStart()
                return@apply
            }
            try {
                // The first two entries of videoSize give the display's width and height.
                virtualDisplay = param.videoSize.let {
                    createVirtualDisplay(
                        "ScreenRecorder", it[0], it[1],
                        resources.displayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        videoEncoder!!.inputSurface ?: throw IllegalStateException("Surface not initialized"),
                        null, null
                    )
                }
                // Audio is started before video.
                audioEncoder?.start()
                videoEncoder?.start()
                record = true
            } catch (e: Exception) {
                handleError(e)
                try {
                    audioEncoder?.finishEncoding()
                    audioEncoder?.release()
                } catch (exc: Exception) {
                    handleError(exc)
                }
                try {
                    videoEncoder?.signalEndOfStream()
                    videoEncoder?.stop()
                } catch (exc: Exception) {
                    handleError(exc)
                }
                releaseFailedStart()
            }
        }
        if (record) {
            screenRecord.setRecording()
        }
        // Resetting the flag on failure allows a later start attempt.
        recording.set(record)
        return record
    }

    // Ends the video stream so the encoder callback finishes the recording; without an encoder, stops directly.
    fun abortRecording() {
        videoEncoder?.signalEndOfStream() ?: stopRecording()
    }

    /**
     * The early return makes teardown happen once, even when the encoder callback, the projection
     * callback and unbinding all request it. A field is cleared only when its release succeeds.
     */
    private fun stopRecording() {
        if (!recording.get()) {
            return
        }
        recording.set(false)
        // Read before videoEncoder is cleared, then handed to stopRecord.
        val output = videoEncoder?.outputFiles
        try {
            videoEncoder?.stop()
            videoEncoder = null
        } catch (e: Exception) {
            handleError(e)
        }
        try {
            audioEncoder?.finishEncoding()
            audioEncoder?.release()
            audioEncoder = null
        } catch (e: Exception) {
            handleError(e)
        }
        try {
            virtualDisplay?.release()
            virtualDisplay = null
        } catch (e: Exception) {
            handleError(e)
        }
        try {
            mediaProjection?.stop()
            mediaProjection = null
        } catch (e: Exception) {
            handleError(e)
        }
        try {
            // Output is null when no video encoder existed.
            screenRecord.stopRecord(output)
            stopForeground(STOP_FOREGROUND_REMOVE)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Unlike stopRecording, this clears every field even if releasing fails, and it leaves the
     * recording flag for startRecord to reset.
     */
    private fun releaseFailedStart() {
        try {
            virtualDisplay?.release()
        } catch (e: Exception) {
            handleError(e)
        }
        virtualDisplay = null
        videoEncoder = null
        audioEncoder = null
        try {
            mediaProjection?.stop()
        } catch (e: Exception) {
            handleError(e)
        }
        mediaProjection = null
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    /**
     * Each failing step posts its own message, so one teardown can produce several.
     */
    private fun handleError(e: Exception) {
        log(e)
        errorMessage.postValue("录屏服务错误：${e}")
    }

    inner class ScreenBind : Binder() {
        val screenService: ScreenService get() = this@ScreenService
    }

    companion object {
        /**
         * Used as both the notification channel ID and its visible name.
         */
        private const val CHANNEL_ID = "com.evtevan.core.SCREEN_SERVICE"
    }
}
