/*
 * Plays an audio file through one lazily created MediaPlayer. It reports preparation, progress
 * about once a second, completion and errors to a PlayerListener. The first startPlay builds and
 * prepares the player, later calls only resume it, and stopPlay releases it so the next start
 * builds a new one. onDestroy cancels the coroutine scope and releases the player.
 */
package com.evtevan.core.helper.player

import android.media.MediaPlayer
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtevan.core.listeners.PlayerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import top.dratevex.common.helper.isFileMissing

/**
 * 音频播放
 */
@Keep
class AudioPlayer(private val listener: PlayerListener) :
    DefaultLifecycleObserver {
    private val job = Job()
    private var taskScope = CoroutineScope(job)
    private var uploadJob: Job? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Any earlier loop is cancelled first, so at most one progress loop runs. The loop ends on its
     * own once the player stops playing or is cleared, so pausing or completing needs no extra
     * step here.
     */
    private fun updateTime() {
        uploadJob?.cancel()
        uploadJob = taskScope.launch(Dispatchers.Main) {
            while (mediaPlayer?.isPlaying == true) {
                // The loop runs on the main thread, where the player is paused and released, so
                // the check above still holds here.
                mediaPlayer?.let {
                    listener.progress(
                        it.currentPosition.toLong(),
                        it.duration.toLong()
                    )
                }
                delay(1000)
            }
        }.apply { start() }
    }

    fun isPlaying() = mediaPlayer?.isPlaying ?: false

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        job.cancel()
        taskScope.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * 暂停
     */
    fun pausePlay() {
        mediaPlayer?.pause()
        uploadJob?.cancel()
    }

    /**
     * 拖动。返回拖动的位置 时间毫秒数
     */
    fun seekTo(progress: Float): Long {
        val player = mediaPlayer ?: return 0L
        // Progress is clamped to 0..1 and then scaled by the duration. For a 200000 ms track, 0.25
        // gives 50000 and 1.5 gives 200000.
        val duration = (player.duration * progress.coerceAtMost(1f).coerceAtLeast(0f))
        mediaPlayer?.seekTo(duration.toInt())
        return duration.toLong()
    }

    /**
     * 开始播放
     */
    fun startPlay(audioPath: String) {
        if (isFileMissing(audioPath)) {
            return
        }

        // When a player already exists, audioPath is not used. The call resumes the current source
        // and restarts progress reporting.
        if (mediaPlayer == null) {
            val tempPlayer = MediaPlayer()
            try {
            // 设置播放的音频源
            tempPlayer.setDataSource(audioPath)
            // The listeners are set before prepare(), which already reports the prepared event.
            tempPlayer.setOnPreparedListener(PlayerPreparedListener(this, 0))
            tempPlayer.setOnCompletionListener(PlayerCompletionListener(this, 0))
            tempPlayer.setOnErrorListener(PlayerErrorListener(this, 0))
            // 准备播放音频
            tempPlayer.prepare()
            // 开始播放
            tempPlayer.start()
            } catch (e: Exception) {
                // Releasing here keeps a failed setDataSource or prepare from leaving a live
                // native player. mediaPlayer stays null, so the next call starts over.
                tempPlayer.release()
                throw e
            }
            mediaPlayer = tempPlayer
        } else {
            mediaPlayer?.start()
            listener.prepared()
            updateTime()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        mediaPlayer?.release()
        mediaPlayer = null
        uploadJob?.cancel()
    }

    companion object {
        @JvmStatic
        fun onPrepared(player: AudioPlayer, mp: MediaPlayer) {
            player.listener.prepared()
            player.updateTime()
        }

        @JvmStatic
        fun onCompletion(player: AudioPlayer, mp: MediaPlayer) {
            // The duration is read from the field, so this reports 0 if stopPlay has already
            // cleared the player.
            player.listener.completion((player.mediaPlayer?.duration ?: 0).toLong())
            player.uploadJob?.cancel()
        }

        @JvmStatic
        fun onError(player: AudioPlayer, mp: MediaPlayer, what: Int, extra: Int): Boolean {
            player.listener.error(what, extra)
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener.
            return false
        }
    }
}
