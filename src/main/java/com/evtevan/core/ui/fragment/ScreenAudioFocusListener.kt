/*
 * Reacts to audio focus changes for ScreenFragment. A permanent or transient loss shows a
 * microphone-occupied toast, while regained focus and any other change are only logged. Nothing
 * here pauses or resumes anything.
 */
package com.evtevan.core.ui.fragment

import android.media.AudioManager
import com.evtevan.evidence.core.R
import top.dratevex.common.helper.log

class ScreenAudioFocusListener(val fragment: ScreenFragment) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                fragment.showToast(fragment.getString(R.string.mic_occupied))
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                fragment.showToast(fragment.getString(R.string.mic_occupied))
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                log("恢复录制（需检查麦克风是否可用）")
            }
            else -> log("短暂失去焦点，暂停但不释放资源")
        }
    }

}
