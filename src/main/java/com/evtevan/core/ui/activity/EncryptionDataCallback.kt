/*
 * Receives an EncryptionData. If its path names an existing file, it launches
 * LaunchEncryptionLambda in the activity's lifecycle scope on the IO dispatcher; otherwise it
 * shows the unknown-error toast.
 */
package com.evtevan.core.ui.activity

import androidx.lifecycle.lifecycleScope
import com.evtevan.core.bean.EncryptionData
import com.evtevan.evidence.core.R
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.helper.fileExists

internal class EncryptionDataCallback(private val activity: EvidenceActivity) : Function1<EncryptionData, Unit> {
    override fun invoke(data: EncryptionData) {
        // The check runs before launching, so a missing file never reaches encryption. The
        // launched coroutine is cancelled with the activity's lifecycle.
        if (fileExists(data.path)) {
            // LaunchEncryptionLambda 在运行时即为挂起函数
            @Suppress("UNCHECKED_CAST")
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = LaunchEncryptionLambda(activity, data, null) as suspend CoroutineScope.() -> Unit
            )
        } else activity.showToast(activity.getString(R.string.unknown_error))
    }
}
