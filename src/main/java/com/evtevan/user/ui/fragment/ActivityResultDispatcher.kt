/*
 * Routes one activity result to AuthenticationFragment based on the kind fixed at construction.
 * Kind 0 treats the result as a document-picker SafResult, kind 1 as a capture success flag, and
 * any other value as a permission grant flag.
 */
package com.evtevan.user.ui.fragment

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.user.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.saf.SafResult
import top.dratevex.common.helper.fileExists
import top.dratevex.common.ui.dialog.PermissionsDialog

class ActivityResultDispatcher(
    private val fragment: AuthenticationFragment,
    private val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException if kind does not match the contract this
                // callback was registered for.
                val safResult = result as SafResult
                if (safResult.uris.isNotEmpty()) {
                    fragment.showLoading()
                    // Loading is shown on the calling thread, then the copy runs on the IO
                    // dispatcher in the fragment's lifecycleScope, so it is cancelled once that
                    // lifecycle is destroyed.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.copyBusinessImage(safResult)
                    }
                }
            }
            1 -> {
                val success = result as Boolean
                // A true result alone is not enough; the file at photoPath must also exist.
                if (success && fileExists(fragment.photoPath)) {
                    fragment.showLoading()
                    fragment.showBusinessImage(fragment.photoPath)
                }
            }
            else -> {
                val allGranted = result as Boolean
                // The dialog is dismissed whether or not the permission was granted.
                PermissionsDialog.dismiss()
                if (allGranted) {
                    fragment.openCamera()
                } else {
                    fragment.showToast(fragment.getString(R.string.permission_error))
                }
            }
        }
    }
}
