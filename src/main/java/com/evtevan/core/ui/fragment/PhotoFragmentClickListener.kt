/*
 * Maps click action codes on the photo screen to PhotoFragment calls. Action 0 closes the
 * activity, 1 opens the camera, 2 encrypts the photo, and any other value previews photoPath full
 * screen.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import cc.shinichi.library.ImagePreview
import com.evtevan.evidence.core.databinding.FragmentPhotoBinding
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.loadRoundedImage

class PhotoFragmentClickListener(val fragment: PhotoFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.requireActivity().finish()
            }
            1 -> {
                // 跳转相机
                fragment.launchCamera()
            }
            2 -> {
                fragment.encryptPhoto()
            }
            else -> {
                // 放大预览图
                if (fileExists(fragment.photoPath)) {
                    // Only an existing file is previewed. The thumbnail is reloaded, then the
                    // ImagePreview viewer opens with drag-to-close turned off.
                    val filePath = fragment.photoPath!!
                    (fragment.binding!! as FragmentPhotoBinding).ivPic.loadRoundedImage(filePath)
                    ImagePreview.getInstance().run {
                        setContext(fragment.requireContext())
                        setEnableDragClose(false)
                        setImage(filePath)
                        start()
                    }
                }
            }
        }
    }

}
