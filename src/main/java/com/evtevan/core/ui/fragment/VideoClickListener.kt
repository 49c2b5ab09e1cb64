/*
 * Handles the video screen's buttons by action code. Code 1 opens the recording launcher on a new
 * unique mp4 path, while 0 and any other code close the hosting activity.
 */
package com.evtevan.core.ui.fragment

import android.view.View
import com.evtevan.evidence.core.R
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.UriUtils

class VideoClickListener(private val fragment: VideoFragment,
                         private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType) {
            0 -> fragment.requireActivity().finish()
            1 -> {
                // Stored on the fragment before the launch. A null Uri only shows a toast and
                // launches nothing.
                fragment.filePath = PathUtils.createUniquePath("mp4")
                val uri = UriUtils.instance.getUriForPath(fragment.requireContext(), fragment.filePath!!)
                if(uri != null) {
                    fragment.recordLauncher.launch(uri)
                } else {
                    fragment.showToast(fragment.getString(R.string.unknown_error))
                }
            }
            else -> fragment.requireActivity().finish()
        }
    }
}
