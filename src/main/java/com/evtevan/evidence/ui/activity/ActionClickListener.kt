/*
 * Handles toolbar and button clicks for the preview and settings screens by branching on the
 * action code fixed at construction and calling into the host activity. The host is cast inside
 * each branch, so the code and the activity type must agree.
 */
package com.evtevan.evidence.ui.activity

import android.view.View
import top.dratevex.common.base.BaseViewBindingActivity

// 0: toggle video playback, 1: toggle audio playback, 2: close preview, other: close settings
class ActionClickListener(private val host: BaseViewBindingActivity<*>, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Codes 0 to 2 cast to PreviewActivity and any other code casts to
                // SettingActivity, so a mismatched host throws ClassCastException when clicked.
                val it = host as PreviewActivity
                if (it.mVideoPlayer.isPlaying()) {
                    it.pauseVideo()
                } else {
                    it.playVideo()
                }
            }

            1 -> {
                val it = host as PreviewActivity
                if (it.mAudioPlayer.isPlaying()) {
                    it.pauseAudio()
                } else {
                    it.playAudio()
                }
            }

            2 -> {
                val it = host as PreviewActivity
                it.finish()
            }

            else -> {
                val it = host as SettingActivity
                it.finish()
            }
        }
    }
}
