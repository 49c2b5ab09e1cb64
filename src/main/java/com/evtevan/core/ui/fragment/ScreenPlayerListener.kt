/*
 * Mirrors player callbacks in the screen layout: slider position, play/pause icon, enabled state
 * of the controls and the loading indicator. prepared enables the controls and shows the pause
 * icon. error disables them and shows a toast. completion pins the slider to its end.
 */
package com.evtevan.core.ui.fragment

import com.evtevan.core.listeners.PlayerListener
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentScreenBinding

class ScreenPlayerListener(
    private val fragment: ScreenFragment,
    private val binding: FragmentScreenBinding
) : PlayerListener {
    override fun completion(duration: Long) {
        // Sets the slider to its end and the time to the full duration, so both show the end of
        // the clip.
        binding.slider.value = 1f
        fragment.updateProgress(duration)
        binding.btnPlay.setImageResource(R.drawable.baseline_play_circle_64)
    }

    override fun error(what: Int, extra: Int) {
        binding.btnPlay.isEnabled = false
        binding.slider.isEnabled = false
        fragment.dismissLoading()
        fragment.showToast(fragment.getString(R.string.player_error))
    }

    override fun prepared() {
        fragment.dismissLoading()
        binding.btnPlay.isEnabled = true
        binding.slider.isEnabled = true
        binding.btnPlay.setImageResource(R.drawable.baseline_pause_circle_64)
    }

    override fun progress(currentPosition: Long, duration: Long) {
        // The slider works on a 0 to 1 fraction. For example, 1500 of 6000 gives 0.25.
        binding.slider.value = currentPosition.toFloat() / duration
        fragment.updateProgress(currentPosition)
    }
}
