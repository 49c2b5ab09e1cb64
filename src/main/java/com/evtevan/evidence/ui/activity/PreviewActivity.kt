/*
 * Shows one stored evidence record, found by the database id from the launching intent, as an
 * image, video or audio preview chosen by its file's MIME type. init reads the record on the IO
 * dispatcher, then switches to the main thread to build only the matching UI. Images go to the
 * ImagePreview library. Video and audio each get a player whose PlayerListener callbacks drive a
 * slider, a time label and a play/pause button. Each load creates at most one of the two lateinit
 * players, so every lifecycle hook checks isInitialized before using them.
 */
package com.evtevan.evidence.ui.activity

import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.view.listener.OnPageFinishListener
import com.google.android.material.slider.LabelFormatter.LABEL_GONE
import com.google.android.material.slider.Slider
import com.evtevan.core.helper.player.AudioPlayer
import com.evtevan.core.helper.player.VideoPlayer
import com.evtevan.core.listeners.PlayerListener
import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.databinding.ActivityPreviewBinding
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.base.BaseViewBindingActivity
import top.dratevex.common.helper.bindExtra
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.ShareUtils
import java.util.Locale

class PreviewActivity : BaseViewBindingActivity<ActivityPreviewBinding>() {
    /**
     * Read from the launching intent's "dbId" extra, defaulting to 0; if no record matches, init
     * finishes the activity.
     */
    private val mDbId by bindExtra(0L, "dbId")
    /**
     * Assigned on the IO coroutine in init before any player, click handler or play method can
     * read it; reading it earlier throws.
     */
    lateinit var mEvidenceTask: EvidenceTask
    /**
     * Created only in the video branch, so code outside that branch guards it with isInitialized.
     */
    lateinit var mVideoPlayer: VideoPlayer
    lateinit var mAudioPlayer: AudioPlayer

    /**
     * Also reached from the toolbar navigation, so playback and button icons are paused before
     * finish; the guards cover image, unsupported and still-loading records, where no player
     * exists.
     */
    override fun onBack() {
        if (::mVideoPlayer.isInitialized && mVideoPlayer.isPlaying()) {
            pauseVideo()
        }
        if (::mAudioPlayer.isInitialized && mAudioPlayer.isPlaying()) {
            pauseAudio()
        }
        finish()
    }

    /**
     * Pausing and swapping the icon together keeps btnPlay showing play whenever video is paused,
     * whether from the button, a slider drag, an error or onPause.
     */
    fun pauseVideo() {
        mVideoPlayer.pausePlay()
        binding!!.btnPlay.setImageResource(R.drawable.ic_media_play)
    }

    fun pauseAudio() {
        mAudioPlayer.pausePlay()
        binding!!.btnAudio.setImageResource(R.drawable.ic_media_play)
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3725000 ms gives sec 3725, min 62 and
     * hour 1, shown as 01:02:05. Hours are not wrapped, so they grow past two digits rather than
     * rolling over.
     */
    fun updateProgress(position: Long) {
        //00:00:00
        val sec = position / 1000
        val min = sec / 60
        val hour = min / 60
        binding!!.tvProgress.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min % 60, sec % 60)
    }

    /**
     * Same formatting as updateProgress but into tvDuration; the audio callbacks pass the current
     * position here, so for audio this label shows elapsed time.
     */
    fun updateDuration(duration: Long) {
        val sec = duration / 1000
        val min = sec / 60
        val hour = min / 60
        binding!!.tvDuration.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min % 60, sec % 60)
    }

    fun playAudio() {
        mAudioPlayer.startPlay(mEvidenceTask.localPath)
    }

    fun playVideo() {
        val localPath = mEvidenceTask.localPath
        // When the file is missing, playback never starts and prepared never runs, so nothing in
        // this class hides the loading view for it.
        if (isFileMissing(localPath)) {
            return
        }
        mVideoPlayer.startPlay(localPath)
    }

    override fun init() {
        setSupportActionBar(binding!!.toolBar)
        binding!!.toolBar.setNavigationOnClickListener { onBack() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //load data
        lifecycleScope.launch(Dispatchers.IO) {
            // A null result means no record has mDbId, and finish must then be called on the main
            // thread.
            val task = DataBaseRepository.getDatabase().getEvidenceDao().query(mDbId)
            if (task == null) {
                withContext(Dispatchers.Main) {
                    finish()
                }
                return@launch
            }
            // Stored before the switch to Main so that the player callbacks and play methods below
            // can read it.
            mEvidenceTask = task
            // Branches below match this by substring in order (image, then video, then audio), so
            // "image/png" takes the image case, and a type matching none shows tvTip.
            val mimeType = ShareUtils.getMimeType(this@PreviewActivity, task.localPath)
            withContext(Dispatchers.Main) {
                binding!!.toolBar.title = task.title
                if (mimeType.contains("image")) {
                    //展示图片
                    binding!!.loading.hideView()
                    // The library opens its own viewer for the image, so only the loading view is
                    // hidden here; drag-to-close is turned off and an empty page-finish listener
                    // is set.
                    val imagePreview = ImagePreview.instance
                    imagePreview.setContext(this@PreviewActivity)
                    imagePreview.setEnableDragClose(false)
                    imagePreview.setOnPageFinishListener(object : OnPageFinishListener() {})
                    imagePreview.setImage(mEvidenceTask.localPath)
                    imagePreview.start()
                } else if (mimeType.contains("video")) {
                    //展示视频
                    val binding = binding!!
                    binding.layoutVideo.showView()
                    mVideoPlayer = VideoPlayer(binding.videoView, object : PlayerListener {
                        override fun completion(duration: Long) {
                            // Pins the slider at the end and shows the full duration as the final
                            // progress.
                            binding.slider.value = 1f
                            updateProgress(duration)
                            binding.btnPlay.setImageResource(R.drawable.ic_media_play)
                        }

                        override fun progress(currentPosition: Long, duration: Long) {
                            // Slider holds a 0..1 fraction: at 30000 of 120000 ms it is 0.25 while
                            // the label reads 00:00:30.
                            binding.slider.value = currentPosition.toFloat() / duration
                            updateProgress(currentPosition)
                        }

                        override fun prepared() {
                            // Controls are enabled only once the player is ready, and the pause
                            // icon reflects that playback has begun.
                            binding.btnPlay.isEnabled = true
                            binding.slider.isEnabled = true
                            //隐藏loading
                            binding.loading.hideView()
                            binding.btnPlay.setImageResource(R.drawable.ic_media_pause)
                        }

                        override fun error(what: Int, extra: Int) {
                            // Pauses, which resets the icon, then disables the button and slider
                            // so no further play or seek is offered.
                            pauseVideo()
                            binding.loading.hideView()
                            binding.btnPlay.isEnabled = false
                            binding.slider.isEnabled = false
                        }

                    })
                    // A drag seeks to its fraction of the duration and shows that position.
                    binding.slider.addOnChangeListener(PreviewSliderListener(binding, this@PreviewActivity))
                    binding.slider.labelBehavior = LABEL_GONE
                    // Records whether video was playing when the drag began and pauses for the
                    // drag; on release it resumes only if it had been playing, so dragging on a
                    // paused video leaves it paused.
                    binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                        private var wasPlaying = false
                        override fun onStartTrackingTouch(slider: Slider) {
                            // Reads the VideoView state directly, whereas the audio branch asks
                            // its AudioPlayer.
                            wasPlaying = binding.videoView.isPlaying
                            pauseVideo()
                        }

                        override fun onStopTrackingTouch(slider: Slider) {
                            if (wasPlaying) {
                                playVideo()
                            }
                        }
                    })
                    binding.btnPlay.setOnClickListener {
                        if (mVideoPlayer.isPlaying()) {
                            pauseVideo()
                        } else {
                            playVideo()
                        }
                    }
                    // Starts playback as soon as the video UI is built.
                    playVideo()
                } else if (mimeType.contains("audio")) {
                    val binding = binding!!
                    //显示音频播放界面
                    binding.layoutAudio.showView()
                    // The audio player has no view of its own; its callbacks only drive
                    // sliderAudio, tvDuration and btnAudio.
                    mAudioPlayer = AudioPlayer(object : PlayerListener {
                        override fun completion(duration: Long) {
                            // Pausing first resets btnAudio to the play icon before the slider is
                            // filled.
                            pauseAudio()
                            binding.sliderAudio.value = 1f
                            updateDuration(duration)
                        }

                        override fun progress(currentPosition: Long, duration: Long) {
                            binding.sliderAudio.value = currentPosition.toFloat() / duration
                            updateDuration(currentPosition)
                        }

                        override fun prepared() {
                            binding.loading.hideView()
                            binding.btnAudio.setImageResource(R.drawable.ic_media_pause)
                        }

                        override fun error(what: Int, extra: Int) {
                            // Pauses, moves the slider to the end and disables it, and resets the
                            // time to 00:00:00; btnAudio is left as it is.
                            pauseAudio()
                            binding.sliderAudio.value = 1f
                            binding.sliderAudio.isEnabled = false
                            binding.loading.hideView()

                            updateDuration(0)
                        }
                    })
                    binding.sliderAudio.addOnChangeListener(PreviewSliderAudioListener(this@PreviewActivity, binding))
                    binding.sliderAudio.labelBehavior = LABEL_GONE
                    // Same drag pattern as the video slider: pause during the drag, then resume
                    // only if audio had been playing.
                    binding.sliderAudio.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                        private var wasPlaying = false
                        override fun onStartTrackingTouch(slider: Slider) {
                            wasPlaying = mAudioPlayer.isPlaying()
                            pauseAudio()
                        }

                        override fun onStopTrackingTouch(slider: Slider) {
                            if (wasPlaying) {
                                playAudio()
                            }
                        }
                    })
                    binding.btnAudio.setOnClickListener {
                        if (mAudioPlayer.isPlaying()) {
                            pauseAudio()
                        } else {
                            playAudio()
                        }
                    }
                    // Starts audio playback as soon as its UI is built.
                    playAudio()
                } else {
                    // For MIME types that match none of the cases, this shows the tip and drops
                    // the loading view.
                    binding!!.tvTip.showView()
                    binding!!.loading.hideView()
                }
            }
        }
    }

    /**
     * Stops whichever player was created before handing off to the base class.
     */
    override fun onDestroy() {
        if (::mVideoPlayer.isInitialized) {
            mVideoPlayer.stopPlay()
        }
        if (::mAudioPlayer.isInitialized) {
            mAudioPlayer.stopPlay()
        }
        super.onDestroy()
    }

    /**
     * Pauses any created player even if it is idle, which also resets its button icon; nothing in
     * this class restarts playback when the activity resumes.
     */
    override fun onPause() {
        super.onPause()
        if (::mVideoPlayer.isInitialized) {
            pauseVideo()
        }
        if (::mAudioPlayer.isInitialized) {
            pauseAudio()
        }
    }

    companion object
}
