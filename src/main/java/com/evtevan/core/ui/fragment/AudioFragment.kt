/*
 * Records one audio clip into the app's files directory, plays it back with a seek slider and an
 * elapsed-time label, and hands it on through the confirm button. loadContent builds the recorder
 * and player, and their listeners drive the UI. One button stops a recording, pauses playback,
 * starts recording when no file exists, or otherwise plays the file. audioPath is the shared state
 * that decides which of these happens. handleBack, onPause and onDestroyView stop activity first,
 * and onDestroyView also releases the recorder and player and passes the file to
 * FileUtils.deleteFile.
 */
package com.evtevan.core.ui.fragment

import android.Manifest
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.evtevan.core.helper.player.AudioPlayer
import com.evtevan.core.helper.record.AudioRecord
import com.evtevan.core.listeners.PlayerListener
import com.evtevan.core.listeners.RecorderListener
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentAudioBinding
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.showView
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import java.io.File
import java.util.Locale

/**
 * 音频
 */
class AudioFragment : BaseViewBindingFragment<FragmentAudioBinding>() {

    /**
     * Assigned in loadContent, which may never run if permission is refused, so onDestroyView
     * checks isInitialized before using it.
     */
    internal lateinit var mAudioRecord: AudioRecord

    /**
     * Scoped to the host activity, so other fragments and the activity get this same instance.
     */
    internal val evidenceViewModel: EvidenceViewModel by lazy {
        ViewModelProvider(requireActivity())[EvidenceViewModel::class.java]
    }

    /**
     * onPause checks isInitialized before touching this, because onPause can run before
     * loadContent has assigned it.
     */
    internal lateinit var mAudioPlayer: AudioPlayer

    // 正在录音或播放时先停止并返回0，否则返回-1
    override fun handleBack(): Int {
        if (mAudioRecord.recording) {
            stopRecording()
            return 0
        }
        if (mAudioPlayer.isPlaying()) {
            pausePlayback()
            return 0
        }
        return -1
    }

    /**
     * Drives the main button: a null path or a missing file means the next tap records, and an
     * existing file means it plays. btnRemake sets it back to null.
     */
    internal var audioPath: String? = null
    override suspend fun loadPermissionList(): ArrayList<Permission> {
        // The list holds RECORD_AUDIO only when CommonUtils.getPermission returns non-null;
        // otherwise it is empty.
        return arrayListOf<Permission>().apply {
            CommonUtils.getPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            )?.apply {
                icon = R.drawable.baseline_mic_24
            }?.let {
                add(it)
            }
        }
    }

    override fun loadContent() {
        // onProgress keeps the timer running during recording. onStop is treated as a failure: the
        // UI is reset as after a normal stop, and an error toast is shown.
        mAudioRecord = AudioRecord(requireActivity(),object: RecorderListener {
            override fun onProgress(elapsed: Long) {
                updateDuration(elapsed)
            }

            override fun onStop() {
                stopRecording()
                showToast(getString(R.string.audio_error))
            }
        })

        mAudioPlayer = AudioPlayer(object: PlayerListener{
            // On completion the slider jumps to the end and the timer shows the length the player
            // reports.
            override fun completion(l: Long) {
                pausePlayback()
                binding.slider.value = 1f
                updateDuration(l)
            }

            // After a playback error the slider goes to the end but the timer resets to 00:00:00.
            override fun error(what: Int, extra: Int) {
                showToast(getString(R.string.player_error))
                pausePlayback()
                binding.slider.value = 1f
                updateDuration(0)
            }

            override fun prepared() {
                binding.btnAudio.setImageResource(R.drawable.baseline_pause_circle_64)
            }

            override fun progress(current: Long, total: Long) {
                // Converts the position to a 0..1 fraction, for example 15000 of 60000 ms gives
                // 0.25.
                binding.slider.value = current.toFloat() / total
                updateDuration(current)
            }

        })

        // The toolbar is only wired up as the action bar when the host is an AppCompatActivity.
        val activity = requireActivity() as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.func_audio_recording)
            binding.toolBar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.btnAudio.setOnClickListener {
            // The order of checks lets one button cycle through its states: stop a recording, else
            // pause playback, else start a new recording or play the existing file.
            if(mAudioRecord.recording){
                stopRecording()
                return@setOnClickListener
            }
            if(mAudioPlayer.isPlaying()){
                pausePlayback()
                return@setOnClickListener
            }

            if(isFileMissing(audioPath)){
                val audioDir = requireContext().filesDir.absolutePath
                if(!File(audioDir).exists()){
                    File(audioDir).mkdirs()
                }
                // startRecording returns null on failure, which leaves audioPath null, so the next
                // tap tries to record again.
                audioPath = mAudioRecord.startRecording(audioDir)
                if (audioPath == null) {
                    showToast(getString(R.string.audio_error))
                    return@setOnClickListener
                }
                // Keeps the screen awake while recording. The flag is cleared in onDestroyView,
                // not when recording stops.
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                binding.btnRemake.hideView()
                binding.btnSure.hideView()
                // INVISIBLE keeps the slider's space in the layout while the wave views are shown.
                binding.slider.visibility = View.INVISIBLE
                binding.voiceWaveLeft.showView()
                binding.voiceWaveRight.showView()
                mAudioRecord.recorder?.apply {
                    binding.voiceWaveLeft.startWaveInMs(getMaxAmplitude()/AudioRecord.AMPLITUDE_MAX)
                    binding.voiceWaveRight.startWaveInMs(getMaxAmplitude()/AudioRecord.AMPLITUDE_MAX)
                }
            }else{
                // Reached only when isFileMissing reports the file as present.
                mAudioPlayer.startPlay(audioPath!!)
            }

        }
        // Discards the take: the file is deleted and the path cleared, so the next main-button tap
        // records afresh. The slider and timer then return to zero.
        binding.btnRemake.setOnClickListener {
            audioPath?.apply {
                FileUtils.deleteFile(this)
                audioPath =null
            }
            pausePlayback()
            binding.slider.value = 0f
            updateDuration(0)
        }
        // The recording goes to the draft folder and on to the activity for hashing, which
        // returns the result and finishes.
        binding.btnSure.setOnClickListener(AudioFragmentClickListener(this, 3))

        // Only drags by the user seek; slider changes made by the progress callback are ignored
        // here.
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                mAudioPlayer.seekTo(value)
            }
        }
        binding.slider.labelBehavior = LabelFormatter.LABEL_GONE
        // 拖动进度条时暂停播放，松开后恢复
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {

            // Held per listener, and remembers whether playback should restart when the drag ends.
            private var wasPlayingBeforeTouch = false

            override fun onStartTrackingTouch(slider: Slider) {
                wasPlayingBeforeTouch = mAudioPlayer.isPlaying()
                // 暂停播放
                pausePlayback()
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // 如果之前在播放，则恢复播放
                if (wasPlayingBeforeTouch&&!isFileMissing(audioPath)) {
                    mAudioPlayer.startPlay(audioPath!!)
                }
            }
        })

        // Both waves use the theme's primary color. Each height list on the right is the left list
        // in reverse, and the left one also draws reversed, so the two waves mirror each other
        // around the button.
        val waveColor = CommonUtils.getThemeColor(requireContext(), com.google.android.material.R.attr.colorPrimary)

        binding.voiceWaveLeft.setLineColor(waveColor)
        binding.voiceWaveLeft.setLineWidth(5f)
        binding.voiceWaveLeft.setReverse(true)
        binding.voiceWaveLeft.edgeHeights.apply {
            add(2)
            add(4)
            add(6)
        }
        binding.voiceWaveLeft.mainHeights.apply {
            add(60)
            add(38)
            add(14)
            add(8)
            add(25)
            add(54)
            add(72)
            add(14)
            add(8)
        }
        binding.voiceWaveLeft.tailHeights.apply {
            add(4)
            add(2)
        }

        binding.voiceWaveRight.setLineColor(waveColor)
        binding.voiceWaveRight.setLineWidth(5f)
        binding.voiceWaveRight.edgeHeights.apply {
            add(6)
            add(4)
            add(2)
        }
        binding.voiceWaveRight.mainHeights.apply {
            add(8)
            add(14)
            add(72)
            add(54)
            add(25)
            add(8)
            add(14)
            add(38)
            add(60)
        }
        binding.voiceWaveRight.tailHeights.apply {
            add(2)
            add(4)
        }
    }

    override fun onPermissionsDenied() {
        requireActivity().finish()
    }

    override fun onPermissionsRequesting(list: List<Permission>) {
        PermissionsDialog.show(
            childFragmentManager,
            getString(R.string.permission_tip,getString(R.string.permission_audio)),
            getString(R.string.permission_audio_msg)
        )
    }

    /**
     * Also used to reset the button icon after completion, error, remake and slider drags, not
     * only to pause.
     */
    internal fun pausePlayback() {
        mAudioPlayer.pausePlay()
        binding.btnAudio.setImageResource(R.drawable.baseline_play_circle_64)
    }

    /**
     * Called from the button, from handleBack and from the recorder's onStop. It restores the
     * remake, confirm and slider controls that were hidden when recording started.
     */
    internal fun stopRecording() {
        mAudioRecord.stopRecord()
        binding.voiceWaveLeft.hideView()
        binding.voiceWaveRight.hideView()
        binding.voiceWaveLeft.stopWave()
        binding.voiceWaveRight.stopWave()
        binding.btnAudio.setImageResource(R.drawable.baseline_play_circle_64)
        binding.btnRemake.showView()
        binding.btnSure.showView()
        binding.btnRemake.isEnabled = true
        binding.btnSure.isEnabled = true
        binding.slider.visibility = View.VISIBLE
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms is 3725 s,
     * giving 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as "01:02:05".
     */
    internal fun updateDuration(millis: Long) {
        val seconds = millis / 1000
        val hours = seconds / 60 / 60
        val minutes = seconds / 60 % 60
        binding.tvDuration.text =
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds % 60)
    }

    override fun onDestroyView() {
        // Runs only if loadContent assigned the recorder. Pending wave callbacks are removed
        // before super.onDestroyView so none run against a destroyed view.
        if (::mAudioRecord.isInitialized) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mAudioRecord.release()
            mAudioPlayer.stopPlay()
            FileUtils.deleteFile(audioPath)
            binding.voiceWaveLeft.waveHandler.removeCallbacksAndMessages(null)
            binding.voiceWaveRight.waveHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the fragment leaves the foreground. Recording is not stopped here.
        if (::mAudioPlayer.isInitialized && mAudioPlayer.isPlaying()) {
            pausePlayback()
        }
    }

    companion object
}
