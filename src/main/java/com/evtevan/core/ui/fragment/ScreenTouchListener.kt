/*
 * Pauses preview playback while the user drags the seek slider. wasPlaying records at drag start
 * whether the video was playing, so showPreview resumes it on release only in that case.
 */
package com.evtevan.core.ui.fragment

import com.google.android.material.slider.Slider
import com.evtevan.evidence.core.databinding.FragmentScreenBinding

class ScreenTouchListener(private val fragment: ScreenFragment) : Slider.OnSliderTouchListener {

    var wasPlaying = false

    override fun onStartTrackingTouch(slider: Slider) {
        wasPlaying = (fragment.binding as FragmentScreenBinding).videoView.isPlaying
        fragment.pausePlayback()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        if (wasPlaying) {
            fragment.showPreview()
        }
    }
}
