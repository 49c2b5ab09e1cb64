/*
 * Launches EvidenceActivity with a TaskInput under the taskInput extra, then reads a TaskOutput
 * back from the result's config extra.
 */
package com.evtevan.core.entry

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Keep
import com.evtevan.core.ui.activity.EvidenceActivity

@Keep
class EvidenceContract : ActivityResultContract<TaskInput, TaskOutput?>() {
    override fun createIntent(
        context: Context,
        input: TaskInput,
    ): Intent {
       return Intent(context, EvidenceActivity::class.java).apply { putExtra("taskInput", input) }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): TaskOutput? {
        // resultCode is ignored. A null intent or a missing extra yields null. API 33 and later
        // use the type-checked lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return if (intent != null) {
                intent.getParcelableExtra(PARAM_CONFIG, TaskOutput::class.java)
            } else null
        } else {
            return intent?.getParcelableExtra(PARAM_CONFIG)
        }
    }

    companion object {
        private const val PARAM_CONFIG = "config"
    }
}
