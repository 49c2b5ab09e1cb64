/*
 * Routes clicks on the audio screen to the AudioFragment by action code, reading and changing its
 * recorder, player, audioPath and binding. Action 0 is back, 1 is the main button, 2 discards the
 * recording, and any other value confirms it. The main button stops an active recording. With no
 * file at audioPath it starts recording to a new mp3 path, and otherwise it toggles playback.
 * Confirming moves the file to a new mp3 path and posts it as EncryptionData to evidenceViewModel.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.utils.FileUtils
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentAudioBinding
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.PathUtils

class AudioFragmentClickListener(val fragment: AudioFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // While recording, back moves the task to the background instead of finishing, so
                // the activity is not destroyed in the middle of a recording.
                if (fragment.mAudioRecord.recording) {
                    fragment.requireActivity().moveTaskToBack(true)
                } else if (fragment.handleBack() == -1) {
                    fragment.requireActivity().finish()
                }
            }
            1 -> {
                val audioRecord = fragment.mAudioRecord
                if (audioRecord.recording) {
                    fragment.stopRecording()
                } else {
                    if (isFileMissing(fragment.audioPath)) {
                        if (!audioRecord.recording) {
                            // false when the recorder could not be prepared
                            if (audioRecord.record(
                                    PathUtils.createUniquePath("mp3").also {
                                        // audioPath is assigned before record runs, so it names
                                        // the new path even when record returns false.
                                        fragment.audioPath = it
                                    }
                                )
                            ) {
                                (fragment.binding!! as FragmentAudioBinding).run {
                                    voiceWaveLeft.showView()
                                    voiceWaveRight.showView()
                                    voiceWaveLeft.startAnim()
                                    voiceWaveRight.startAnim()
                                    btnAudio.setImageResource(R.drawable.baseline_pause_circle_64)
                                    btnRemake.hideView()
                                    btnSure.hideView()
                                    slider.visibility = View.INVISIBLE
                                }
                            } else {
                                fragment.showToast(fragment.getString(R.string.unknown_error))
                            }
                        }
                    } else {
                        val audioPlayer = fragment.mAudioPlayer
                        if (audioPlayer.isPlaying()) {
                            fragment.pausePlayback()
                        } else {
                            if (!isFileMissing(fragment.audioPath)) {
                                audioPlayer.startPlay(fragment.audioPath!!)
                            }
                        }
                    }
                }
            }
            2 -> {
                fragment.mAudioPlayer.stopPlay()
                (fragment.binding!! as FragmentAudioBinding).run {
                    btnAudio.setImageResource(R.drawable.baseline_play_circle_64)
                    // Deleting the file and resetting the duration to 0 lets the next main-button
                    // click take the isFileMissing branch and record again.
                    FileUtils.deleteFile(fragment.audioPath)
                    fragment.updateDuration(0)
                    btnAudio.setImageResource(R.drawable.baseline_play_circle_64)
                    btnRemake.isEnabled = false
                    btnSure.isEnabled = false
                    slider.visibility = View.INVISIBLE
                }
            }
            else -> {
                // Playback is stopped and the play icon restored before the file is moved to its
                // new mp3 path.
                fragment.mAudioPlayer.stopPlay()
                (fragment.binding!! as FragmentAudioBinding).btnAudio.setImageResource(R.drawable.baseline_play_circle_64)
                if (fileExists(fragment.audioPath)) {
                    val filePath = FileUtils.newFilePath("mp3")
                    if (FileUtils.moveFile(fragment.audioPath!!, filePath)) {
                        fragment.evidenceViewModel.locationData.postValue(EncryptionData(filePath))
                    } else {
                        fragment.showToast(fragment.getString(R.string.file_error))
                    }
                } else {
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                }
            }
        }
    }

}
