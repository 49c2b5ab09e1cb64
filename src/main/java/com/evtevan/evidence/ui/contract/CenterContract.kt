/*
 * Launches ContainerActivity with code 22 and reports whether the returned intent carries a true
 * "logout" extra.
 */
package com.evtevan.evidence.ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evtevan.evidence.ui.activity.ContainerActivity

class CenterContract : ActivityResultContract<Void?, Boolean?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return ContainerActivity.createIntent(context, 22)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        // No returned intent gives null, and an intent without the extra gives false. resultCode
        // is not consulted.
        return intent?.getBooleanExtra("logout", false)
    }

    companion object

}
