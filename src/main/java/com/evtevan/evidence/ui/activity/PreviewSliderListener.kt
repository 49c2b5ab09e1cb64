/*
 * Two slider listeners for the preview screen turn user drags into seeks, one on the video slider
 * and one on the audio slider, and each reports the new position back to PreviewActivity.
 */
package com.evtevan.evidence.ui.activity

import com.google.android.material.slider.Slider
import com.evtevan.evidence.databinding.ActivityPreviewBinding
import top.dratevex.common.widget.material.ExtSlider

class PreviewSliderListener(private val binding: ActivityPreviewBinding, private val activity: PreviewActivity) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only user drags seek here, because value changes made from code report fromUser as false
        // and so do not feed back into seeking.
        if (fromUser) {
            // The normalized progress is scaled by the video duration: 0.25 of a 120000 duration
            // gives a seek to 30000.
            val newPosition = ExtSlider.getNormalizedProgress(binding.slider) * binding.videoView.duration
            binding.videoView.seekTo(newPosition.toInt())
            activity.updateProgress(newPosition.toLong())
        }
    }
}


class PreviewSliderAudioListener(private val activity: PreviewActivity, private val binding: ActivityPreviewBinding) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            activity.updateDuration(activity.mAudioPlayer.seekTo(ExtSlider.getNormalizedProgress(binding.sliderAudio)))
        }
    }
}
