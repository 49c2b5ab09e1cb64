/*
 * Fetches two sets of chart data, evidence counts and evidence times, each through
 * RetrofitHelper.awaitCall with no parameters.
 */
package com.evtevan.evidence.viewmodel.source

import com.evtevan.evidence.api.ChartApi
import top.dratevex.common.network.RetrofitHelper

class ChartSource : BaseSource<ChartApi>(ChartApi::class.java) {
    suspend fun evidenceNumber() = RetrofitHelper.awaitCall(api) { api -> api.getEvidenceChart() }
    suspend fun evidenceTime() = RetrofitHelper.awaitCall(api) { api -> api.getEvidenceTime() }
}
