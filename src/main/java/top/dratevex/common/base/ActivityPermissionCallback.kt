/*
 * Reacts to the two results of an activity's permission flow: the map from a multiple-permission
 * request, and the return from the settings screen. On either path, when nothing is missing, init
 * runs at most once, guarded by permissionsInitialized. Otherwise the request path explains the
 * denial in a non-cancelable dialog whose buttons use ActivityDialogClickListener, and the
 * settings path requests the still-missing permissions again.
 */
package top.dratevex.common.base

import android.content.pm.PackageManager
import android.text.TextUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import top.dratevex.common.R
import top.dratevex.common.ui.dialog.PermissionsDialog

// resultType 0: result of a permission request; otherwise: return from the app settings screen
class ActivityPermissionCallback<T>(private val activity: BaseActivity, private val resultType: Int) : androidx.activity.result.ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        activity.apply {
            when (resultType) {
                0 -> {
                    // Unchecked cast: mode 0 must only be registered for a contract that returns
                    // permission names mapped to granted flags.
                    val permissionResults = result as Map<String, Boolean>
                    PermissionsDialog.dismiss()

                    val deniedPermissions = permissionResults.filter { !it.value }
                    if (deniedPermissions.isEmpty()) {
                        // The flag keeps init from running again when a later request or settings
                        // round trip also succeeds.
                        if (!permissionsInitialized) {
                            permissionsInitialized = true
                            init()
                        }
                    } else {
                        onPermissionsDenied()
                        // An activity that finishes on denial gets no dialog.
                        if (isFinishing) return
                        // Concatenates, with no separator, the memo of each denied permission that
                        // also appears in the activity's permissions list. Denied keys that are
                        // not in that list add nothing.
                        val message = buildString {
                            deniedPermissions.keys.forEach { permKey ->
                                permissions.find { it.key == permKey }?.let {
                                    append(it.memo)
                                }
                            }
                        }

                        MaterialAlertDialogBuilder(this)
                            .setTitle(getString(R.string.common_dialog_title))
                            .setMessage(if (TextUtils.isEmpty(message)) getString(R.string.common_dialog_message_permission) else message)
                            .setCancelable(false)
                            .setNegativeButton(getString(R.string.common_exit), ActivityDialogClickListener(this, 0))
                            .setPositiveButton(getString(R.string.common_authorization), ActivityDialogClickListener(this, 1))
                            .show()
                    }
                }

                else -> {
                    result as androidx.activity.result.ActivityResult
                    // The settings screen returns no permission data, so each declared permission
                    // is checked again directly.
                    val stillMissing = permissions
                        .filter { checkSelfPermission(it.key) != PackageManager.PERMISSION_GRANTED }
                        .map { it.key }

                    if (stillMissing.isEmpty()) {
                        if (!permissionsInitialized) {
                            permissionsInitialized = true
                            init()
                        }
                    } else {
                        onPermissionsPrepared()
                        mPermissionsContract.launch(stillMissing.toTypedArray())
                    }
                }
            }
        }
    }
}
