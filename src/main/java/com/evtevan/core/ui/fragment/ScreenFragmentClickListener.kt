/*
 * Routes ScreenFragment's button clicks by caseIndex: starting recording, toggling preview
 * playback, hiding the preview, saving the recorded video, choosing the audio source and going
 * back. The save branch moves the recording to a new mp4 path from FileUtils and posts that path,
 * wrapped in EncryptionData, to the view model's locationData, where observers of that LiveData
 * receive it.
 */
package com.evtevan.core.ui.fragment

import android.os.Build
import android.view.View
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.bean.EncryptionData
import com.evtevan.evidence.core.R
import top.dratevex.common.helper.fileExists

/**
 * ScreenFragment 中各个按钮的点击事件，按 caseIndex 区分
 */
class ScreenFragmentClickListener(
    val screenFragment: ScreenFragment,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val screenFragment = screenFragment
        when (caseIndex) {
            0 -> screenFragment.clickRecord()
            1 -> if (screenFragment.videoPlayer.isPlaying()) {
                screenFragment.pausePlayback()
            } else {
                screenFragment.showPreview()
            }
            2 -> screenFragment.hidePreview()

            3 -> {
                // Playback is paused before any file work, so it stays paused even if no file
                // exists or the move fails.
                screenFragment.pausePlayback()
                val screenRecord = screenFragment.screenRecord
                val filePath = screenRecord?.videoPath
                // fileExists receives a path that may be null; the !! below relies on a true
                // result meaning the path is not null.
                if (fileExists(filePath)) {
                    val newPath = FileUtils.newFilePath("mp4")
                    // If the move fails, nothing is posted to locationData and only the file-error
                    // toast is shown.
                    if (FileUtils.moveFile(filePath!!, newPath)) {
                        screenFragment.viewModel.locationData.postValue(
                            EncryptionData(newPath)
                        )
                    } else {
                        screenFragment.showToast(screenFragment.getString(R.string.file_error))
                    }
                } else {
                    screenFragment.showToast(screenFragment.getString(R.string.unknown_error))
                }
            }

            4 -> {
                // The index given to ScreenActionHandler must match the menu: 0 for mic_menu_q and
                // 1 for mic_menu, because the handler maps item ids according to that index.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    screenFragment.showPopupMenu(
                        view,
                        R.menu.mic_menu_q,
                        ScreenActionHandler<Any>(screenFragment, 0)
                    )
                } else {
                    screenFragment.showPopupMenu(
                        view,
                        R.menu.mic_menu,
                        ScreenActionHandler<Any>(screenFragment, 1)
                    )
                }
            }

            // 返回：录制中退到后台，否则结束页面
            else -> {
                // While recording, the task goes to the background so the recording keeps running.
                // Otherwise the activity finishes only when handleBack() returns -1, and nothing
                // happens in any other case.
                if (screenFragment.service.recording.get()) {
                    screenFragment.requireActivity().moveTaskToBack(true)
                } else if (screenFragment.handleBack() == -1) {
                    screenFragment.requireActivity().finish()
                }
            }
        }
    }

}
