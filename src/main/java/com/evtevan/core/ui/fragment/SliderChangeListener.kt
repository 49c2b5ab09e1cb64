/*
 * Turns slider drags into seeks, either for the audio player or for the screen video view, chosen
 * by type. Type 0 expects primary to be the AudioFragment and secondary its binding, and other
 * types expect the binding first.
 */
package com.evtevan.core.ui.fragment

import com.google.android.material.slider.Slider
import com.evtevan.evidence.core.databinding.FragmentAudioBinding
import com.evtevan.evidence.core.databinding.FragmentScreenBinding
import top.dratevex.common.widget.material.ExtSlider

class SliderChangeListener(val type: Int, val primary: Any, val secondary: Any): Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (type) {
            0 -> {
                val fragment = primary as AudioFragment
                val binding = secondary as FragmentAudioBinding
                // Changes with fromUser false, such as playback updating the slider, are ignored,
                // so they never trigger a seek.
                if (fromUser) {
                    val duration = fragment.mAudioPlayer.seekTo(ExtSlider.getNormalizedProgress(binding.slider))
                    fragment.updateDuration(duration.toLong())
                }
            }
            else -> {
                val binding = primary as FragmentScreenBinding
                val fragment = secondary as ScreenFragment
                if (fromUser) {
                    val newProgress = ExtSlider.getNormalizedProgress(binding.slider)
                    (fragment.binding!! as FragmentScreenBinding).run {
                        // The progress is scaled by the video length. For example, a progress of
                        // 0.25 on a 60000 ms video seeks to 15000 ms.
                        val duration = newProgress * videoView.duration
                        videoView.seekTo(duration.toInt())
                        fragment.updateProgress(duration.toLong())
                    }
                }
            }
        }
    }

}
