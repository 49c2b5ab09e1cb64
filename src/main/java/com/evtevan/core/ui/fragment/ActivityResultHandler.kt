/*
 * Handles the Boolean result of a camera capture started from a photo or video fragment. The type
 * value selects the fragment: 0 means PhotoFragment and any other value means VideoFragment. A
 * true result replaces the previously kept file with the new capture and passes it on. A false
 * result closes the host activity only when there is no earlier file to fall back on.
 */
package com.evtevan.core.ui.fragment

import androidx.activity.result.ActivityResultCallback
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.utils.FileUtils
import com.evtevan.evidence.core.R
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.isFileMissing

/**
 * type must match the fragment's real class, because each branch casts the fragment to
 * PhotoFragment or VideoFragment.
 */
class ActivityResultHandler(val fragment: BaseViewBindingFragment<*>, val type: Int) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        when (type) {
            0 -> {
                val photoFragment = fragment as PhotoFragment
                if (result) {
                    if (fileExists(photoFragment.photoPath)) {
                        // The old photo is deleted before photoPath is pointed at tempFilePath, so
                        // only the newest capture is kept.
                        FileUtils.deleteFile(photoFragment.photoPath)
                    }
                    photoFragment.photoPath = photoFragment.tempFilePath
                    photoFragment.encryptPhoto()
                } else {
                    // 照片取消
                    if (isFileMissing(photoFragment.photoPath)) {
                        // If the user cancels and no photo was kept before, the screen has nothing
                        // to show, so the activity is closed.
                        photoFragment.requireActivity().finish()
                    }
                }
            }
            else -> {
                val videoFragment = fragment as VideoFragment
                if (result) {
                    videoFragment.showLoading()
                    // tempPath holds the previously kept recording. It is deleted, then set to
                    // filePath, the file the camera just wrote.
                    FileUtils.deleteFile(videoFragment.tempPath)
                    videoFragment.tempPath = videoFragment.filePath
                    if (fileExists(videoFragment.tempPath)) {
                        val filePath = FileUtils.newFilePath("mp4")
                        // The capture is moved to a new mp4 path from newFilePath, and that path
                        // is posted as EncryptionData.
                        if (FileUtils.moveFile(videoFragment.tempPath!!, filePath)) {
                            videoFragment.viewModel.locationData.postValue(EncryptionData(filePath))
                        } else {
                            videoFragment.showToast(videoFragment.getString(R.string.file_error))
                        }
                    } else {
                        videoFragment.showToast(videoFragment.getString(R.string.unknown_error))
                    }
                } else {
                    // 视频取消
                    if (isFileMissing(videoFragment.tempPath)) {
                        videoFragment.requireActivity().finish()
                    }
                }
            }
        }
    }

}
