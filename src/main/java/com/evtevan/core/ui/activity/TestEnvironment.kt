/*
 * Runs the pre-evidence environment checks in order: network, clock, location calibration and
 * phone call. Each result is published through updateEnvironmentInfo once while running and again
 * once decided. Each check creates an EnvironmentInfo, sets state 1 on a pass or -1 with an error
 * on a failure, and then a matching tip. At the end, on the main thread, the progress dialog is
 * dismissed and the unresolved entries in environmentInfos decide whether an error dialog, a
 * warning dialog or the task fragment comes next.
 */
package com.evtevan.core.ui.activity

import android.content.Context
import android.telecom.TelecomManager
import androidx.appcompat.app.AlertDialog
import com.evtevan.core.bean.EnvironmentInfo
import com.evtevan.core.utils.Utils
import com.evtevan.evidence.core.R
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.dratevex.common.utils.NetWorkUtils

suspend fun EvidenceActivity.testEnvironment(alertDialog: AlertDialog) {
        // 网络检测
        var text = getString(R.string.test_network_ing)
        var environmentInfo = EnvironmentInfo("network", text)
        updateEnvironmentInfo(environmentInfo)
        // Fails when neither network nor Wi-Fi is available and also when Wi-Fi is connected, so
        // only a non-Wi-Fi connection passes.
        if (!NetWorkUtils.isNetworkAvailable(this) && !NetWorkUtils.isWifiConnected(this)) {
            environmentInfo.state = -1
            environmentInfo.error = getString(R.string.network_connected_error)
        } else if (NetWorkUtils.isWifiConnected(this)) {
            environmentInfo.state = -1
            environmentInfo.error = getString(R.string.network_wifi_error)
        } else {
            environmentInfo.state = 1
        }
        environmentInfo.tip = if(environmentInfo.state == 1) {
            getString(R.string.test_network_ed)
        } else {
            getString(R.string.test_network_error)
        }
        updateEnvironmentInfo(environmentInfo)
        // 时间检测
        text = getString(R.string.test_time_ing)
        environmentInfo = EnvironmentInfo("time", text)
        updateEnvironmentInfo(environmentInfo)
        val currentTime = Calendar.getInstance().timeInMillis
        // A negative NTP result counts as a failed lookup; the local and NTP times are stored on
        // the view model either way.
        val ntpTime = Utils.getNtpTime()
        mViewModel.apply {
            startTime = currentTime
            endTime = ntpTime
        }
        if (ntpTime < 0) {
            environmentInfo.state = -1
            environmentInfo.error = getString(R.string.time_ntp_error)
        } else {
            val timeDiff = currentTime - ntpTime
            // Passes within 5 seconds in either direction: for example, local 10,000 ms against
            // NTP 4,000 ms gives a difference of 6,000, which fails.
            if (abs(timeDiff) > 5000) {
                environmentInfo.state = -1
                environmentInfo.error = getString(R.string.time_error, timeDiff)
            } else {
                environmentInfo.state = 1
            }
        }
        environmentInfo.tip = if (environmentInfo.state == 1) {
            getString(R.string.test_time_ed)
        } else {
            getString(R.string.test_time_error)
        }
        updateEnvironmentInfo(environmentInfo)
        // Location校准
        calibrationLocation()
        // 电话状态检测
        text = getString(R.string.test_call_ing)
        // Given level 0 explicitly, so a call in progress counts as critical in the final check.
        environmentInfo = EnvironmentInfo("call", text, 0)
        updateEnvironmentInfo(environmentInfo)
        val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        if (telecomManager.isInCall) {
            environmentInfo.state = -1
            environmentInfo.error = getString(R.string.call_error)
        } else {
            environmentInfo.state = 1
        }
        environmentInfo.tip = if (environmentInfo.state == 1) {
            getString(R.string.test_call_ed)
        } else {
            getString(R.string.test_call_error)
        }
        updateEnvironmentInfo(environmentInfo)
        withContext(Dispatchers.Main) {
            // 检查关键状态
            val criticalIssues = environmentInfos
                .filter { it.state <= 0 && it.level == 0 }
            val warningIssues = environmentInfos
                .filter { it.state <= 0 && it.level == 1 }
            alertDialog.dismiss()
            if (criticalIssues.isNotEmpty()) {
                createEnvironmentDialog(1, title = getString(R.string.environment_error_title)).show()
            } else if (warningIssues.isNotEmpty()) {
                // 警告弹窗
                createEnvironmentDialog(2, title = getString(R.string.environment_error_title)).show()
            } else {
                loadFragmentForTaskType()
            }
        }
}
