/*
 * Handles three activity results, chosen by caseId: an image pick and the crop that follows it on
 * the avatar screen, and a return to the login screen. Case 0 stores the picked uri in srcUri and
 * starts cropping. Case 1 then shows either the cropped image or that same srcUri, so case 0 must
 * have run first. The generic result is cast differently per case, so each instance has to be
 * registered with the matching contract.
 */
package com.evtevan.user.ui.fragment

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.yalantis.ucrop.UCrop
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.saf.SafResult
import top.dratevex.common.helper.loadCroppedImage
import top.dratevex.common.utils.KeyboardUtils
import top.dratevex.common.utils.MMKVUtils

class FragmentResultCallback<T>(private val fragment: BaseViewBindingFragment<*>, private val caseId: Int) :
    ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (caseId) {
            0 -> {
                result as SafResult
                val f = (fragment as AvatarFragment)
                // When no uri is picked, the avatar screen closes instead of cropping; when
                // several are picked, only the first is used.
                if (result.uris.isEmpty()) {
                    f.requireActivity().finish()
                } else {
                    val uris = result.uris
                    f.srcUri = uris[0]
                    f.startCrop(uris[0])
                }
            }

            1 -> {
                result as ActivityResult
                val f = fragment as AvatarFragment
                // Falls back to the uncropped source when cropping was cancelled
                f.dstUri =
                    if (result.resultCode == RESULT_OK && result.data != null) UCrop.getOutput(
                        result.data!!
                    ) else f.srcUri
                // binding is force-unwrapped, so a result that arrives after the view is gone
                // throws.
                f.binding!!.ivAvatar.loadCroppedImage(f.dstUri)
            }

            else -> {
                result as Void?
                val f = fragment as LoginFragment
                // Reads back the number LoginCodeClickListener saved under "tel" before launching
                // the reset screen; it is empty when that number failed the phone pattern.
                val tell = MMKVUtils.getString("tel", "")
                val binding = f.binding?.loginLayout!!;
                f.switchLoginMode(false)
                binding.etTel.setText(tell)
                KeyboardUtils.showKeyboard(binding.etPasswd)
            }
        }
    }
}
