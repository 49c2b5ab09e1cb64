/*
 * Fragment version of the permission result handling, keyed on pendingPermissions. A fully granted
 * request, or a settings return with every pending permission granted, calls loadIfNeeded. A
 * denied request shows the memos through showPermissionDialog, while a settings return with
 * anything still missing calls onPermissionsDenied instead of asking again.
 */
package top.dratevex.common.base

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import top.dratevex.common.ui.dialog.PermissionsDialog

// resultType 0: result of a permission request; otherwise: return from the app settings screen
class FragmentPermissionCallback(private val fragment: BaseFragment, private val resultType: Int) : androidx.activity.result.ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        fragment.apply {
            when (resultType) {
                0 -> {
                    // Unchecked cast: mode 0 must be registered for a contract that returns
                    // permission names mapped to granted flags.
                    val permissionResults = result as Map<String, Boolean>
                    PermissionsDialog.dismiss()

                    val deniedPermissions = permissionResults.filter { !it.value }
                    if (deniedPermissions.isEmpty()) {
                        loadIfNeeded()
                    } else {
                        // Joins the memos of the denied permissions that are found in
                        // pendingPermissions, with no separator. If none match, the message is
                        // empty.
                        val message = buildString {
                            deniedPermissions.keys.forEach { permKey ->
                                pendingPermissions.find { it.key == permKey }?.let {
                                    append(it.memo)
                                }
                            }
                        }
                        showPermissionDialog(message)
                    }
                }

                else -> {
                    result as androidx.activity.result.ActivityResult

                    // all is true for an empty pendingPermissions, so an empty list counts as
                    // granted.
                    val isPermissionGranted = pendingPermissions.all {
                        ContextCompat.checkSelfPermission(requireContext(), it.key) == PackageManager.PERMISSION_GRANTED
                    }

                    if (isPermissionGranted) {
                        loadIfNeeded()
                    } else {
                        onPermissionsDenied()
                    }
                }
            }
        }
    }
}
