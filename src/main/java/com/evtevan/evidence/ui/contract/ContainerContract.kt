/*
 * Opens ContainerActivity with the caller's integer as its code and returns no result.
 */
package com.evtevan.evidence.ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.evtevan.evidence.ui.activity.ContainerActivity

class ContainerContract : ActivityResultContract<Int, Void?>() {

    override fun createIntent(context: Context, input: Int): Intent {
        return ContainerActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Void? {
        // Null for every result code and intent, so the caller's callback receives nothing.
        return null
    }
}
