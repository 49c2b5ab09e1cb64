/*
 * Opens ContainerActivity with code 21, passing the optional string input as the extra argument,
 * and yields no result.
 */
package com.evtevan.evidence.ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evtevan.evidence.ui.activity.ContainerActivity

class SubaccountContract : ActivityResultContract<String?, Void?>() {

    override fun createIntent(context: Context, input: String?): Intent {
        return ContainerActivity.createIntent(context, 21, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Void? {
        // Always null, whatever the activity returns.
        return null
    }
}
