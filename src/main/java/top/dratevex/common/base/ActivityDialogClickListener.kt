/*
 * Handles the buttons of the activity's permission-denied dialog. Each mode first dismisses the
 * dialog, then either closes the activity or opens the app details settings screen through the
 * activity's result launcher, so the return from settings arrives as a result.
 */
package top.dratevex.common.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// mode 0: finish the activity; otherwise: open this app's settings screen
class ActivityDialogClickListener(private val activity: BaseActivity, private val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        activity.apply {
            when (mode) {
                0 -> {
                    di.dismiss()
                    finish()
                }

                else -> {
                    di.dismiss()
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    // If activityResultLauncher is null, the dialog is still dismissed but nothing
                    // is launched.
                    activityResultLauncher?.launch(intent)
                }
            }
        }
    }
}
