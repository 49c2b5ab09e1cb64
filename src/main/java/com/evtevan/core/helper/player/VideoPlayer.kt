/*
 * Plays a video in a VideoView and reports prepared, progress, completion and error events to a
 * PlayerListener. mIsInitVideo is set only once the view reports it is prepared, and pause, seek
 * and isPlaying do nothing until then. The first startPlay only sets the path and the callbacks,
 * and onPrepared starts playback. Later calls resume, and stopPlay clears the flag so the next
 * call loads the path again.
 */
package com.evtevan.core.helper.player

import android.media.MediaPlayer
import android.widget.VideoView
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
 * 功能描述:视频播放
 */
@Keep
class VideoPlayer(private val videoView: VideoView, private val listener: PlayerListener) :
    DefaultLifecycleObserver {

    private val job = Job()
    private var taskScope = CoroutineScope(job)
    private var uploadJob: Job? = null
    /**
     * Stays true from the first prepared event until stopPlay or onDestroy. It decides whether
     * startPlay resumes playback or loads the path.
     */
    private var mIsInitVideo = false

    private fun updateTime() {
        uploadJob?.cancel()
        uploadJob = taskScope.launch(Dispatchers.Main) {
            while (mIsInitVideo && videoView.isPlaying) {
                listener.progress(videoView.currentPosition.toLong(), videoView.duration.toLong())
                delay(1000)
            }
        }
    }

    fun isPlaying() = mIsInitVideo && videoView.isPlaying

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        job.cancel()
        taskScope.cancel()
        if (mIsInitVideo) {
            videoView.stopPlayback()
        }
        mIsInitVideo = false
    }

    /**
     * 暂停
     */
    fun pausePlay() {
        if (mIsInitVideo) {
            videoView.pause()
        }
        uploadJob?.cancel()
    }

    /**
     * 拖动。返回拖动的位置 时间毫秒数
     */
    fun seekTo(progress: Float): Long {
        if (!mIsInitVideo) return 0L
        val duration = (videoView.duration * progress.coerceAtMost(1f).coerceAtLeast(0f))
        videoView.seekTo(duration.toInt())
        return duration.toLong()
    }

    /**
     * 开始播放
     */
    fun startPlay(audioPath: String) {
        if (isFileMissing(audioPath)) {
            return
        }
        if (mIsInitVideo) {
            videoView.start()
            listener.prepared()
            updateTime()
        } else {
            // Playback is not started here: the VideoView prepares the source, and onPrepared
            // calls start.
            videoView.setVideoPath(audioPath)
            videoView.setOnPreparedListener(PlayerPreparedListener(this, 1))
            videoView.setOnErrorListener(PlayerErrorListener(this, 1))
            videoView.setOnCompletionListener(PlayerCompletionListener(this, 1))
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        if (mIsInitVideo) {
            // setVideoURI(null) drops the old source. With the flag cleared, the next startPlay
            // sets the path and listeners anew.
            mIsInitVideo = false
            videoView.stopPlayback()
            videoView.setVideoURI(null)
        }
        mIsInitVideo = false
        uploadJob?.cancel()
    }

    companion object {
        @JvmStatic
        fun onPrepared(player: VideoPlayer, mp: MediaPlayer) {
            // A repeated prepared event while already set up is ignored, so neither playback nor
            // the progress loop is restarted.
            if (player.mIsInitVideo) return
            player.videoView.start()
            player.mIsInitVideo = true
            player.listener.prepared()
            player.updateTime()
        }

        @JvmStatic
        fun onError(player: VideoPlayer, mp: MediaPlayer, what: Int, extra: Int): Boolean {
            // Errors after setup return without notifying the listener. Only errors before the
            // first prepared event reach it.
            if (player.mIsInitVideo) return false
            player.mIsInitVideo = false
            player.listener.error(what, extra)
            return false
        }

        @JvmStatic
        fun onCompletion(player: VideoPlayer, mp: MediaPlayer) {
            // Rewinding leaves mIsInitVideo set, so the next startPlay replays from the start. The
            // progress loop ends by itself because the view is no longer playing.
            player.videoView.seekTo(0)
            player.listener.completion(player.videoView.duration.toLong())
        }
    }
}
